/*
 * Failure type for posting feedback, holding only a message text.
 */
package sk.bradedor.btrfly.data.repository.feedback

sealed class PostFeedbackError {
    data class OtherError(val message: String) : PostFeedbackError()
}
