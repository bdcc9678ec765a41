/*
 * Describes one business as a JSON record that Gson maps through the SerializedName keys, each
 * matching its property name except is_open, which fills isOpen. Address and opening-hours entries
 * are parsed into nested BusinessAddressDto and OpeningHoursDto objects.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only id, name, distance, likes and address are declared non-null. opening_hours is a list of
 * maps, each keyed by a string and holding a list of OpeningHoursDto.
 */
data class BusinessDto(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String,
        @SerializedName("distance") val distance: Float,
        @SerializedName("title_image") val title_image: String?,
        @SerializedName("likes") val likes: Long,
        @SerializedName("address") val address: List<BusinessAddressDto>,
        @SerializedName("venue_location") val venue_location: List<Double>?,
        @SerializedName("finished_event_count")val finished_event_count:Int?,
        @SerializedName("upcoming_event_count")val upcoming_event_count:Int?,
        @SerializedName("current_visit_count") val current_visit_count: Int?,
        @SerializedName("historical_visit_count") val historical_visit_count: Int?,
        @SerializedName("like") val like: Boolean?,
        @SerializedName("in_venue") val in_venue: Boolean?,
        @SerializedName("is_open") val isOpen: Boolean?,
        @SerializedName("in_business")val in_business:Boolean?,
        @SerializedName("has_stories") val has_stories: Boolean?,
        @SerializedName("other_stories") val other_stories: Int?,
        @SerializedName("opening_hours") val opening_hours: List<HashMap<String, List<OpeningHoursDto>>>?,
        @SerializedName("telephone") val telephone: String?,
        @SerializedName("instagram") val instagram: String?,
        @SerializedName("facebook") val facebook: String?,
        @SerializedName("web") val web: String?

        )
