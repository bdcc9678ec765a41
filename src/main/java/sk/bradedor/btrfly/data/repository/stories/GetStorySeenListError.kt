/*
 * Failures when fetching who saw a story: message or unauthenticated.
 */
package sk.bradedor.btrfly.data.repository.stories

sealed class GetStorySeenListError {
    data class OtherError(val message: String) : GetStorySeenListError()
    object NotAuthenticatedError : GetStorySeenListError()
}
