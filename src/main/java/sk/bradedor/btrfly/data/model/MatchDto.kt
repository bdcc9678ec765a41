package sk.bradedor.btrfly.data.model

import kj.b_2

/**
 * One swipe decision: like true or false for the user with that id.
 */
data class MatchDto(
    @b_2("user_id")
    val user_id: String,
    @b_2("like")
    val like: Boolean
)
