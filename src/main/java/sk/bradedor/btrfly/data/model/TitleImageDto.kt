package sk.bradedor.btrfly.data.model

import kj.b_2

/**
 * All three fields are non-null Strings keyed "id", "url" and "model".
 */
data class TitleImageDto(
    @field:b_2("id") val id: String,
    @field:b_2("url") val url: String,
    @field:b_2("model") val model: String
)
