/*
 * Maps the JSON keys from and to onto two strings, each left null when the key is absent.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class OpeningHoursDto(
    @SerializedName("from")
    val from: String?,
    @SerializedName("to")
    val to: String?
)
