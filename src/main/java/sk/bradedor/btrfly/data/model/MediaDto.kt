package sk.bradedor.btrfly.data.model

import kj.b_2

/**
 * Both thumbnail urls may be null, so callers should fall back to url.
 */
data class MediaDto(
    @b_2("id")
    val id: String,
    @b_2("collection_name")
    val collection_name: String,
    @b_2("url")
    val url: String,
    @b_2("url_thumb_medium")
    val urlThumbMedium: String?,
    @b_2("url_thumb")
    val url_thumb: String?
)
