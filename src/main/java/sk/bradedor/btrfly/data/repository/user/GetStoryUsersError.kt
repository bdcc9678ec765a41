/*
 * Failure cases for this operation: a not-authenticated singleton, or an error carrying text.
 */
package sk.bradedor.btrfly.data.repository.user

sealed class GetStoryUsersError {
    object NotAuthenticatedError: GetStoryUsersError()
    data class OtherError(val message: String): GetStoryUsersError()
}
