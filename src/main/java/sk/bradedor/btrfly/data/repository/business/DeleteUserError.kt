/*
 * Two failure cases: not authenticated, or another error carrying a message.
 */
package sk.bradedor.btrfly.data.repository.business

sealed class DeleteUserError {

    object NotAuthenticatedError : DeleteUserError()

    data class OtherError(val message: String) : DeleteUserError()
}
