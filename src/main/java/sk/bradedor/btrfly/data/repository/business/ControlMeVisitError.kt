/*
 * Failures of controlMeVisit: not authenticated, or another error carrying a message.
 */
package sk.bradedor.btrfly.data.repository.business

sealed class ControlMeVisitError {

    object NotAuthenticatedError : ControlMeVisitError()

    data class OtherError(val message: String) : ControlMeVisitError()
}
