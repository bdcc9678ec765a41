package sk.bradedor.btrfly.domain.models

/**
 * One gif picked from the Tenor search: the tiny variant and the full one, each with its
 * preview, and the width-to-height ratio of the tiny variant (null when its size is unknown).
 */
data class GifImageInfoModel(
    val tinyGifUrl: String?,
    val tinyGifPreview: String?,
    val gifUrl: String?,
    val gifPreview: String?,
    val ratio: Double?
)
