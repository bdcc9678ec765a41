/*
 * Reads the chat_id key; chatId stays null when that key is absent.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class InitChatReponseDto(
    @SerializedName("chat_id") val chatId: String?,
)
