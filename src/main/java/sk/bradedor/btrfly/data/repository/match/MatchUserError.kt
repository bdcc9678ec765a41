/*
 * Ways a match request can fail; only OtherError carries a message.
 */
package sk.bradedor.btrfly.data.repository.match

sealed class MatchUserError {
    data class OtherError(val message: String) : MatchUserError()
    object AlreadyMatchedError : MatchUserError()
    object NotAuthenticatedError : MatchUserError()
}
