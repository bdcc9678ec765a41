/*
 * Holds one page of Tenor results and the string under next.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName as Json

data class TenorResponseDto(
    @field:Json("results") val results: List<TenorResultDto>,
    @field:Json("next") val next: String
)
