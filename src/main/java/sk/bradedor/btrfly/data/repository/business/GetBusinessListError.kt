/*
 * Failures of both list calls: not authenticated, or another error with a message.
 */
package sk.bradedor.btrfly.data.repository.business

sealed class GetBusinessListError {

    object NotAuthenticatedError : GetBusinessListError()

    data class OtherError(val message: String) : GetBusinessListError()
}
