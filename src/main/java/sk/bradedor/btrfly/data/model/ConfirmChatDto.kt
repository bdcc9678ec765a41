package sk.bradedor.btrfly.data.model

import kj.b_2

/**
 * The property named type carries the "confirm" key, and both fields are nullable.
 */
data class ConfirmChatDto(
        @b_2("user_id") val userId: String?,
        @b_2("confirm") val type: Boolean?
)
