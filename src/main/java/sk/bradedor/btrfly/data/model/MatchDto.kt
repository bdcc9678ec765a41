/*
 * Gson body that pairs a user id with a like or not-like choice.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class MatchDto(
    @SerializedName("user_id")
    val user_id: String,
    @SerializedName("like")
    val like: Boolean
)
