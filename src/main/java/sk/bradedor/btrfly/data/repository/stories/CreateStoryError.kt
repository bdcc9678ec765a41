/*
 * Story creation fails either with a message or without sign-in.
 */
package sk.bradedor.btrfly.data.repository.stories

sealed class CreateStoryError {
    data class OtherError(val message: String) : CreateStoryError()
    object NotAuthenticatedError : CreateStoryError()
}
