/*
 * Carries one story identifier, bound by Gson to the JSON key story_id.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class SeenStoryDto(
    @SerializedName("story_id")
    val story_id: String
)
