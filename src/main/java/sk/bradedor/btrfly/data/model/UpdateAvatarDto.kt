package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

/**
 * Holds one non-null String, media_id, under the SerializedName key "media_id".
 */
data class UpdateAvatarDto(
    @field:SerializedName("media_id") val media_id: String,
)
