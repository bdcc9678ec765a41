/*
 * Carries one boolean that Gson maps to and from the JSON key online_status.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class OnlineStatusDto(
    @SerializedName("online_status")
    val online_status: Boolean
)
