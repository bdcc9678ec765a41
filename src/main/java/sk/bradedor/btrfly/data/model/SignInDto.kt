/*
 * Holds the token and fcm_token strings, bound by Gson to JSON keys of the same names.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class SignInDto(
    @SerializedName("token")
    val token: String,
    @SerializedName("fcm_token")
    val fcm_token: String
)
