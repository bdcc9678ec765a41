package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

/**
 * Reply to a media upload; only the id of the stored media is read.
 */
data class UploadMediaResponseDto(
    @SerializedName("id")
    val id: String
)
