/*
 * Gson request body for logout that sends only the fcm_token field.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class LogoutDto(
    @SerializedName("fcm_token")
    val fcm_token: String
)
