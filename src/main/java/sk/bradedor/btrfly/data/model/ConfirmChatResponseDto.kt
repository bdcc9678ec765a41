package sk.bradedor.btrfly.data.model

import kj.b_2

/**
 * chatId is nullable, so callers must handle a response that carries no chat id.
 */
data class ConfirmChatResponseDto(
        @b_2("chat_id") val chatId: String?
)
