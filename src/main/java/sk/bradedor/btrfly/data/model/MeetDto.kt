/*
 * Gson mapping of a match record with an unparsed created_at string and a nested StoryUserDto
 * user.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class MeetDto(
    @SerializedName("matched_by")
    val matched_by: String,
    @SerializedName("created_at")
    val created_at: String,
    @SerializedName("user")
    val user: StoryUserDto
)
