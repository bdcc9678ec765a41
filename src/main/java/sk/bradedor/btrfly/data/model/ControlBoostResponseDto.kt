/*
 * Gson model that holds one nullable string from the JSON key boost.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class ControlBoostResponseDto(
        @SerializedName("boost") val boost: String?
)
