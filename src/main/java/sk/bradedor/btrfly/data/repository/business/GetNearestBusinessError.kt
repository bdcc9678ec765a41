/*
 * Failures of getNearestBusiness: not authenticated, or another error with a message.
 */
package sk.bradedor.btrfly.data.repository.business

sealed class GetNearestBusinessError {

    object NotAuthenticatedError : GetNearestBusinessError()

    data class OtherError(val message: String) : GetNearestBusinessError()
}
