/*
 * Failure cases for checking the user's boost: not authenticated, or other text.
 */
package sk.bradedor.btrfly.data.repository.boost

sealed class ControlMeBoostError {
    object NotAuthenticatedError : ControlMeBoostError()
    data class OtherError(val message: String) : ControlMeBoostError()
}
