/*
 * Failure cases for adding a boost: not authenticated, or any other error with text.
 */
package sk.bradedor.btrfly.data.repository.boost

sealed class AddBoostError {
    object NotAuthenticatedError : AddBoostError()
    data class OtherError(val message: String) : AddBoostError()
}
