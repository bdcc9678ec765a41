/*
 * Wraps one LocationDto, bound by Gson to the JSON key location.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class SetLocationDto(
    @SerializedName("location")
    val location: LocationDto,
)
