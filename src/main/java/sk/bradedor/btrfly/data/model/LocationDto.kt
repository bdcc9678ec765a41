/*
 * Gson-mapped location payload, made Parcelable so it can be passed between Android components.
 */
package sk.bradedor.btrfly.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Coordinates stay a raw JSON number list, with no check on length.
 */
@Parcelize
data class LocationDto(
    @SerializedName("type")
    val type: String,
    @SerializedName("location_str")
    val locationStr: String?,
    @SerializedName("country_code")
    val countryCode: String?,
    @SerializedName("coordinates")
    val coordinates: List<Double>
): Parcelable
