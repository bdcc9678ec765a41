/*
 * Marking a story seen fails with a message or without sign-in.
 */
package sk.bradedor.btrfly.data.repository.stories

sealed class SeenStoryError {
    data class OtherError(val message: String) : SeenStoryError()
    object NotAuthenticatedError : SeenStoryError()
}
