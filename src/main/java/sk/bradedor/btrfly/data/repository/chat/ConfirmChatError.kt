/*
 * Lists the failure cases for confirming a chat; only OtherError carries data, a message string.
 */
package sk.bradedor.btrfly.data.repository.chat

sealed class ConfirmChatError {
    data class OtherError(val message: String) : ConfirmChatError()
    object NotAuthenticatedError : ConfirmChatError()
    object ChatNotInitialized : ConfirmChatError()
    object ChatAlreadyCancelled : ConfirmChatError()
}
