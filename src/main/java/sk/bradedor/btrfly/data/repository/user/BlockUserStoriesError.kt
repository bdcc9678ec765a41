/*
 * Error type returned when blocking a user's stories fails.
 */
package sk.bradedor.btrfly.data.repository.user

sealed class BlockUserStoriesError {
    object NotAuthenticatedError : BlockUserStoriesError()
    data class OtherError(val message: String) : BlockUserStoriesError()
}
