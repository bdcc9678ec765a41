/*
 * Failures when fetching story likes: a message, or not signed in.
 */
package sk.bradedor.btrfly.data.repository.stories

sealed class GetStoryLikesListError {
    data class OtherError(val message: String) : GetStoryLikesListError()
    object NotAuthenticatedError : GetStoryLikesListError()
}
