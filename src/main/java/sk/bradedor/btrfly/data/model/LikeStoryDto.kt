/*
 * Carries a story_id and a boolean like flag, serialized under those keys.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class LikeStoryDto(
    @SerializedName("story_id") val storyId: String,
    @SerializedName("like") val like: Boolean
)
