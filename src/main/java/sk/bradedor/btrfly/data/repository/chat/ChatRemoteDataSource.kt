/*
 * Defines the calls the repository makes for chat remote operations. Each method returns a Result
 * that pairs a feature-specific error type with the response DTO.
 */
package sk.bradedor.btrfly.data.repository.chat

import result.Result
import sk.bradedor.btrfly.data.model.ConfirmChatResponseDto
import sk.bradedor.btrfly.data.model.InitChatReponseDto

interface ChatRemoteDataSource {
    fun confirmChat(token: String, userId: String, confirmChat: Boolean)
     : Result<ConfirmChatError, ConfirmChatResponseDto>

    fun initChat(token: String, userId: String, initChatType: String)
            : Result<InitChatError, InitChatReponseDto>
}
