/*
 * Failure type for updating feedback, holding only a message text.
 */
package sk.bradedor.btrfly.data.repository.feedback

sealed class PutFeedbackError {
    data class OtherError(val message: String) : PutFeedbackError()
}
