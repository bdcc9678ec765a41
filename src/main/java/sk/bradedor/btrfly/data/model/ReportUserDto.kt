package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

/**
 * The kind of report; the reported user is named in the request path, not here.
 */
data class ReportUserDto(
    @SerializedName("type")
    val type: String
)
