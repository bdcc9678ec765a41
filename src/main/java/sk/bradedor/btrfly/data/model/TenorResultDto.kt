/*
 * Holds one Tenor result, its title and a list of media renditions.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName as Json

data class TenorResultDto(
    @field:Json("media") val media: List<TenorMediaDto>,
    @field:Json("title") val title: String
)
