/*
 * Failures when fetching the seen list: unauthenticated, or another error carrying a message.
 */
package sk.bradedor.btrfly.data.repository.seen

sealed class GetSeenListError {
    object NotAuthenticatedError : GetSeenListError()
    data class OtherError(val message: String) : GetSeenListError()
}
