/*
 * Story deletion failure: either a described error or no sign-in.
 */
package sk.bradedor.btrfly.data.repository.stories

sealed class DeleteStoryError {
    data class OtherError(val message: String) : DeleteStoryError()
    object NotAuthenticatedError : DeleteStoryError()
}
