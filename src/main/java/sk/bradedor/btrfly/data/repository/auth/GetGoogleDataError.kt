/*
 * Declares a sealed class with one nested data class carrying a message.
 */
package sk.bradedor.btrfly.data.repository.auth

sealed class GetGoogleDataError {
    data class OtherError(val message: String) : GetFBDataError()
}
