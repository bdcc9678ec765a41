/*
 * Boost response parsed by Gson; both fields are nullable, since either key may be absent.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName as JsonKey

data class BoostResponseDto(
    @field:JsonKey("count")
    val count: Int?,
    @field:JsonKey("expiration")
    val expiration: String?
)
