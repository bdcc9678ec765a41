/*
 * Failure type for checking feedback, holding only a message text.
 */
package sk.bradedor.btrfly.data.repository.feedback

sealed class CheckFeedbackError {
    data class OtherError(val message: String) : CheckFeedbackError()
}
