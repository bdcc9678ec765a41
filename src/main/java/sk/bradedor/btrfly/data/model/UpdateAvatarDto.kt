package sk.bradedor.btrfly.data.model

import kj.b_2

/**
 * Holds one non-null String, media_id, under the b_2 key "media_id".
 */
data class UpdateAvatarDto(
    @field:b_2("media_id") val media_id: String,
)
