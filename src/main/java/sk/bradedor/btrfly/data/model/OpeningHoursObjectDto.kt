/*
 * Has the same from and to shape as OpeningHoursDto: two nullable strings bound by Gson.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class OpeningHoursObjectDto(
    @SerializedName("from")
    val from: String?,
    @SerializedName("to")
    val to: String?
)
