/*
 * Carries one user identifier, bound by Gson to the JSON key user_id.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class SeenUserDto(
    @SerializedName("user_id")
    val user_id: String
)
