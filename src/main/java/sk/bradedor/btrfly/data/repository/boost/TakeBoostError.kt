/*
 * Failure cases for taking a boost: not authenticated, or any other text.
 */
package sk.bradedor.btrfly.data.repository.boost

sealed class TakeBoostError {
    object NotAuthenticatedError : TakeBoostError()
    data class OtherError(val message: String) : TakeBoostError()
}
