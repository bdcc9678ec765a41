package sk.bradedor.btrfly.data.model

import kj.b_2

/**
 * The body carries only the user id, serialized under the user_id key.
 */
data class SeenUserDto(
    @b_2("user_id")
    val user_id: String
)
