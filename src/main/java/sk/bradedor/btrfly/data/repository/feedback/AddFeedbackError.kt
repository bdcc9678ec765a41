/*
 * Failures for adding feedback: not authenticated, or another error with text.
 */
package sk.bradedor.btrfly.data.repository.feedback

sealed class AddFeedbackError {
    object NotAuthenticatedError : AddFeedbackError()
    data class OtherError(val message: String) : AddFeedbackError()
}
