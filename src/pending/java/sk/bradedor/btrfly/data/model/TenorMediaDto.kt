package sk.bradedor.btrfly.data.model

import serialization.Json

/**
 * Both sizes are required, non-null GifDto values.
 */
data class TenorMediaDto(
    @field:Json("tinygif") val tinygif: GifDto,
    @field:Json("gif") val gif: GifDto
)
