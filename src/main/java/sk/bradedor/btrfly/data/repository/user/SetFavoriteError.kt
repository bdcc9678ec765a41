/*
 * Failure cases for this operation: an error carrying text, or a not-authenticated singleton.
 */
package sk.bradedor.btrfly.data.repository.user

sealed class SetFavoriteError {
    data class OtherError(val message: String): SetFavoriteError()
    object NotAuthenticatedError: SetFavoriteError()
}
