/*
 * Gson shape of one text overlay on a story. StoryModel maps it to StoryTextModel field by field,
 * with rotation becoming a and scale becoming b, and toDto maps it back.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class StoryTextDto(
    @field:SerializedName("rotation") val rotation: Double,
    @field:SerializedName("scale") val scale: Double,
    @field:SerializedName("x") val x: Double,
    @field:SerializedName("y") val y: Double,
    @field:SerializedName("tx") val tx: Double,
    @field:SerializedName("ty") val ty: Double,
    @field:SerializedName("align") val align: String,
    @field:SerializedName("background_color") val background_color: Int,
    @field:SerializedName("font_color") val font_color: Int,
    @field:SerializedName("text") val text: String
)
