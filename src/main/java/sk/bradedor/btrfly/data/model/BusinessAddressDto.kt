/*
 * Business address parsed by Gson, with each field filled from the JSON key named in its
 * SerializedName annotation.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName as JsonKey

data class BusinessAddressDto(
    @field:JsonKey("zip")
    val zip: String,
    @field:JsonKey("city")
    val city: String,
    @field:JsonKey("address")
    val address: String,
    @field:JsonKey("country_iso")
    val country_iso: String
)
