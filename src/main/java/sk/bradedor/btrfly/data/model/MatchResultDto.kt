package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

/**
 * The server's reply to a like or dislike: the result text and whether the user was skipped; both
 * may be absent.
 */
data class MatchResultDto(
    @SerializedName("result")
    val result: String?,
    @SerializedName("skipped")
    val skipped: Boolean?
)
