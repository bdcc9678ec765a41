package sk.bradedor.btrfly.data.model

import android.os.Parcelable
import kj.b_2
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can pass through intents or bundles; coordinates list is never null.
 */
@Parcelize
data class LocationDto(
    @b_2("type")
    val type: String,
    @b_2("location_str")
    val locationStr: String?,
    @b_2("country_code")
    val countryCode: String?,
    @b_2("coordinates")
    val coordinates: List<Double>
): Parcelable
