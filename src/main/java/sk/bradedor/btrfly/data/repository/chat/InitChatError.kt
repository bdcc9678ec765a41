/*
 * Lists the failure cases for starting a chat; OtherError carries a message, and the other four
 * are stateless singletons compared by identity.
 */
package sk.bradedor.btrfly.data.repository.chat

sealed class InitChatError {
    data class OtherError(val message: String) : InitChatError()
    object NotAuthenticatedError : InitChatError()
    object RequirementsNotMetError : InitChatError()
    object NotEnoughBoostOrBlockedError : InitChatError()
    object ChatAlreadyExistsError : InitChatError()

}
