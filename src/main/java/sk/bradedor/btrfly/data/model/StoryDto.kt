/*
 * Gson shape of one story from the server. StoryModel.fromDto turns it into the app model, filling
 * the nullable counts and flags with 0 or false and reading media_type as video or image.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class StoryDto(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("url") val url: String,
    @field:SerializedName("media_type") val media_type: String?,
    @field:SerializedName("original_width") val original_width: Int?,
    @field:SerializedName("original_height") val original_height: Int?,
    @field:SerializedName("text") val text: List<StoryTextDto>?,
    @field:SerializedName("seen_count") val seen_count: Int?,
    @field:SerializedName("like_count") val like_count: Int?,
    @field:SerializedName("like_status") val like_status: Boolean?,
    @field:SerializedName("is_liked") val is_liked: Boolean?,
    @field:SerializedName("created_at") val created_at: String?
)
