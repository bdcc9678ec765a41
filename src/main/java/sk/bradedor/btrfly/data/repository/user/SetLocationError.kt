/*
 * Failure cases for this operation: an error carrying text, or a not-authenticated singleton.
 */
package sk.bradedor.btrfly.data.repository.user

sealed class SetLocationError {
    data class OtherError(val message: String): SetLocationError()
    object NotAuthenticatedError: SetLocationError()
}
