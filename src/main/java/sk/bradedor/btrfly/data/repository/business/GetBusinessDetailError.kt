/*
 * Failures of getBusinessDetail: not authenticated, or another error with a message.
 */
package sk.bradedor.btrfly.data.repository.business

sealed class GetBusinessDetailError {

    object NotAuthenticatedError : GetBusinessDetailError()

    data class OtherError(val message: String) : GetBusinessDetailError()
}
