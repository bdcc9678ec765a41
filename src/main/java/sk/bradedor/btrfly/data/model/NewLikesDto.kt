/*
 * Gson mapping of a new-likes count plus a popup flag.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class NewLikesDto(
    @SerializedName("count")
    val count: Int,
    @SerializedName("popup")
    val popup: Boolean,
)
