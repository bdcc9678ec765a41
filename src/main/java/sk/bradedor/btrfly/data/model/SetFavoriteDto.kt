/*
 * Pairs a user_id string with a favorite flag, each bound by Gson to the same key name.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class SetFavoriteDto(
    @SerializedName("user_id")
    val user_id: String,
    @SerializedName("favorite")
    val favorite: Boolean
)
