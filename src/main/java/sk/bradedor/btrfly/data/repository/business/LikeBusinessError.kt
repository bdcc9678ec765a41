/*
 * Failures of likeBusiness: not authenticated, or another error carrying a message.
 */
package sk.bradedor.btrfly.data.repository.business

sealed class LikeBusinessError {

    object NotAuthenticatedError : LikeBusinessError()

    data class OtherError(val message: String) : LikeBusinessError()
}
