/*
 * Holds one event as Gson reads it from JSON: venue coordinates, an optional title image, a
 * distance and a list of addresses.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

/**
 * venue_location is an untyped list of doubles, so callers index into it themselves.
 */
data class EventDto(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("date") val date: String,
    @SerializedName("venue_location") val venue_location: List<Double>,
    @SerializedName("title_image") val title_image: TitleImageDto?,
    @SerializedName("distance") val distance: Float,
    @SerializedName("address") val address: List<BusinessAddressDto>
)
