/*
 * Carries a GIF's url, preview string and integer list dims, mapped from matching JSON keys.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class GifDto(
    @SerializedName("url") val url: String,
    @SerializedName("preview") val preview: String,
    @SerializedName("dims") val dims: List<Int>,
)
