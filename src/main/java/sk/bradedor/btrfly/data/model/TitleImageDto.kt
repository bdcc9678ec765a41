/*
 * Holds an image's id, url and model Strings, which Gson maps from JSON keys of the same names.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class TitleImageDto(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("url") val url: String,
    @field:SerializedName("model") val model: String
)
