package sk.bradedor.btrfly.data.model

import kj.b_2

/**
 * type defaults to "public" when it is omitted, and the property code carries the "media_id" key.
 */
data class CreateStoryDto(
        @b_2("media_id") val code: String,
        @b_2("type") val type: String = "public",
        @b_2("hashtags") val hashtags: List<String>?,
        @b_2("business_id")val business_id:String?,
        @b_2("original_width") val storyOriginalWidth: Int?,
        @b_2("original_height") val storyOriginalHeight: Int?,
        @b_2("text") val storyTexts: List<StoryTextDto>?
)
