/*
 * Failure cases for this operation, with a message-carrying error as the only variant.
 */
package sk.bradedor.btrfly.data.repository.user

sealed class GetFirebaseEmailError {
    data class OtherError(val message: String): GetFirebaseEmailError()
}
