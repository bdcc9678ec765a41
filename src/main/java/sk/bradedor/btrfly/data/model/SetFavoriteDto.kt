package sk.bradedor.btrfly.data.model

import kj.b_2

/**
 * Sends the desired favorite state explicitly, so repeating the request leaves the same result.
 */
data class SetFavoriteDto(
    @b_2("user_id")
    val user_id: String,
    @b_2("favorite")
    val favorite: Boolean
)
