/*
 * Gson maps message and rating by name; either may be null.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class AddFeedbackDto(
    @SerializedName("message") val message: String?,
    @SerializedName("rating") val rating: Int?
)
