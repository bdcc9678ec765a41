/*
 * Failure cases for this operation: an error carrying text, or a not-authenticated singleton.
 */
package sk.bradedor.btrfly.data.repository.user

sealed class SetOnlineError {
    data class OtherError(val message: String): SetOnlineError()
    object NotAuthenticatedError: SetOnlineError()
}
