/*
 * Failures when setting a meet: unauthenticated, or another error carrying a message.
 */
package sk.bradedor.btrfly.data.repository.meet

sealed class SetMeetError {
    data class OtherError(val message: String) : SetMeetError()
    object NotAuthenticatedError : SetMeetError()
}
