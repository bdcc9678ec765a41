/*
 * Gson model that carries a single optional chat_id, read into chatId.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class ConfirmChatResponseDto(
        @SerializedName("chat_id") val chatId: String?
)
