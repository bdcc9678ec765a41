/*
 * Failures when fetching the unseen count: unauthenticated, or another error carrying a message.
 */
package sk.bradedor.btrfly.data.repository.seen

sealed class GetUnSeenCountError {
    object NotAuthenticatedError : GetUnSeenCountError()
    data class OtherError(val message: String) : GetUnSeenCountError()
}
