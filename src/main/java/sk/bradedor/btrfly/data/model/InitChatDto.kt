/*
 * Request body holding a user_id and a type string, both nullable.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class InitChatDto(
    @SerializedName("user_id") val userId: String?,
    @SerializedName("type") val type: String?,
)
