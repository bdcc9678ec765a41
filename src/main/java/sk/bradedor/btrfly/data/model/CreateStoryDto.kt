/*
 * Gson model for creating a story. media_id fills code, original_width and original_height fill
 * the storyOriginal sizes, and text entries map to StoryTextDto.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

/**
 * type defaults to "public" when the constructor omits it. code and type are the only non-null
 * properties.
 */
data class CreateStoryDto(
        @SerializedName("media_id") val code: String,
        @SerializedName("type") val type: String = "public",
        @SerializedName("hashtags") val hashtags: List<String>?,
        @SerializedName("business_id")val business_id:String?,
        @SerializedName("original_width") val storyOriginalWidth: Int?,
        @SerializedName("original_height") val storyOriginalHeight: Int?,
        @SerializedName("text") val storyTexts: List<StoryTextDto>?
)
