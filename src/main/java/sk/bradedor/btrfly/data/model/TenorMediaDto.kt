/*
 * Pairs two renditions of one Tenor result, a tinygif and a gif.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName as Json

data class TenorMediaDto(
    @field:Json("tinygif") val tinygif: GifDto,
    @field:Json("gif") val gif: GifDto
)
