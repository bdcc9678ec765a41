package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

/**
 * The user whose stories are unmuted, serialized under the user_id key; sent as a DELETE body.
 */
data class StoryUnMutedDto(
    @SerializedName("user_id")
    val user_id: String
)
