package sk.bradedor.btrfly.data.model

import kj.b_2

/**
 * Only id, name, distance, likes and address are non-nullable; every other field may be null, so
 * readers must handle a missing value. Each property's wire key is the string literal in its
 * annotation, so a Kotlin rename such as isOpen leaves the "is_open" key unchanged.
 */
data class BusinessDto(
        @b_2("id") val id: String,
        @b_2("name") val name: String,
        @b_2("distance") val distance: Float,
        @b_2("title_image") val title_image: String?,
        @b_2("likes") val likes: Long,
        @b_2("address") val address: List<BusinessAddressDto>,
        @b_2("venue_location") val venue_location: List<Double>?,
        @b_2("finished_event_count")val finished_event_count:Int?,
        @b_2("upcoming_event_count")val upcoming_event_count:Int?,
        @b_2("current_visit_count") val current_visit_count: Int?,
        @b_2("historical_visit_count") val historical_visit_count: Int?,
        @b_2("like") val like: Boolean?,
        @b_2("in_venue") val in_venue: Boolean?,
        @b_2("is_open") val isOpen: Boolean?,
        @b_2("in_business")val in_business:Boolean?,
        @b_2("has_stories") val has_stories: Boolean?,
        @b_2("other_stories") val other_stories: Int?,
        @b_2("opening_hours") val opening_hours: List<HashMap<String, List<OpeningHoursDto>>>?,
        @b_2("telephone") val telephone: String?,
        @b_2("instagram") val instagram: String?,
        @b_2("facebook") val facebook: String?,
        @b_2("web") val web: String?

        )
