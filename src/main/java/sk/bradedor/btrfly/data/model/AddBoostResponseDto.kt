/*
 * Gson fills boost from the JSON field of the same name.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class AddBoostResponseDto(
    @SerializedName("boost") val boost: Boolean
)
