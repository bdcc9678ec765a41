/*
 * Gson mapping of a media item whose main url is declared non-null, while both thumbnail URLs may
 * be absent.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class MediaDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("collection_name")
    val collection_name: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("url_thumb_medium")
    val urlThumbMedium: String?,
    @SerializedName("url_thumb")
    val url_thumb: String?
)
