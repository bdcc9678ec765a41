/*
 * Failures of visitBusiness: not authenticated, or another error carrying a message.
 */
package sk.bradedor.btrfly.data.repository.business

sealed class VisitBusinessError {

    object NotAuthenticatedError : VisitBusinessError()

    data class OtherError(val message: String) : VisitBusinessError()
}
