/*
 * Gson model that pairs user_id with the confirm flag, which is stored in the property named type.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class ConfirmChatDto(
        @SerializedName("user_id") val userId: String?,
        @SerializedName("confirm") val type: Boolean?
)
