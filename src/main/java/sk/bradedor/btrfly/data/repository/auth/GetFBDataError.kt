/*
 * Declares a sealed error type with one message-carrying case.
 */
package sk.bradedor.btrfly.data.repository.auth

sealed class GetFBDataError {
    data class OtherError(val message: String) : GetFBDataError()
}
