/*
 * Failures of storing the seen count: unauthenticated, or another failure with a message.
 */
package sk.bradedor.btrfly.data.repository.seen

sealed class SetSeenCountError {
  object NotAuthenticatedError : SetSeenCountError()
  data class OtherError(val message: String) : SetSeenCountError()
}
