package sk.bradedor.btrfly.data.model

import kj.b_2

/**
 * The type is a free string; no allowed values are enforced here.
 */
data class SetMeetDto(
    @b_2("user_id")
    val user_id: String,
    @b_2("type")
    val type: String
)
