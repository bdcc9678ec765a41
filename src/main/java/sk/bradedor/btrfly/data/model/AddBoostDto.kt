/*
 * Holds a nullable count that Gson reads and writes as count.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class AddBoostDto(
    @SerializedName("count") val count: Int?,
)
