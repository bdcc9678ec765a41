/*
 * Failures of marking a user seen: unauthenticated, or another failure carrying a message.
 */
package sk.bradedor.btrfly.data.repository.seen

sealed class SeenUserError {
  object NotAuthenticatedError : SeenUserError()
  data class OtherError(val message: String) : SeenUserError()
}
