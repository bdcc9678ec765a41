/*
 * Failures loading user stories: either a message or missing sign-in.
 */
package sk.bradedor.btrfly.data.repository.stories

sealed class GetUserStoriesError {
    data class OtherError(val message: String) : GetUserStoriesError()
    object NotAuthenticatedError : GetUserStoriesError()
}
