/*
 * Liking a story fails with a message or for no sign-in.
 */
package sk.bradedor.btrfly.data.repository.stories

sealed class LikeStoryError {
    data class OtherError(val message: String) : LikeStoryError()
    object NotAuthenticatedError : LikeStoryError()
}
