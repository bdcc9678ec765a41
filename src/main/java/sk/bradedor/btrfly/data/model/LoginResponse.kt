/*
 * Gson mapping of a login reply that carries only an access token.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("access_token")
    val access_token: String
)
