package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

/**
 * The user whose stories are muted, serialized under the user_id key.
 */
data class StoryMutedDto(
    @SerializedName("user_id")
    val user_id: String
)
