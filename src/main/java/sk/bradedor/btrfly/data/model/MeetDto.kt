package sk.bradedor.btrfly.data.model

import kj.b_2

/**
 * A match record: who matched, when as raw string, and the other user.
 */
data class MeetDto(
    @b_2("matched_by")
    val matched_by: String,
    @b_2("created_at")
    val created_at: String,
    @b_2("user")
    val user: StoryUserDto
)
