/*
 * Describes a user with stories as Gson reads it from JSON and as Room stores it as a table row.
 * Each property takes its JSON key from the field-targeted SerializedName, so a Kotlin name can
 * differ from its key, such as isVip for is_vip.
 */
package sk.bradedor.btrfly.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName as Json

/**
 * Room uses id as the primary key, so each id maps to one row; the properties declared var, such
 * as updated and is_favorite, can be set after parsing, while the others stay fixed once built.
 */
@Entity
data class StoryUserDto(
    @field:Json("id") @PrimaryKey val id: String,
    @field:Json("fb_uid") val fb_uid: String?,
    @field:Json("name") val name: String,
    @field:Json("birth_date") val birth_date: String?,
    @field:Json("online_status") val online_status: Boolean?,
    @field:Json("avatar") val avatar: String?,
    @field:Json("distance") val distance: Double?,
    @field:Json("hours_ago") val hours_ago: Int?,
    @field:Json("other_stories") val other_stories: Int?,
    @field:Json("has_story") val has_story: Boolean?,
    @field:Json("is_near") val is_near: Boolean?,
    @field:Json("like_status") val like_status: String?,
    @field:Json("is_vip") val isVip: Boolean?,
    @field:Json("created_at") val created_at: String?,
    @field:Json("stories") val stories: List<StoryDto>?,
    @field:Json("updated") var updated: Long?,
    @field:Json("is_favorite") var is_favorite: Boolean?,
    @field:Json("chat_id") val chatId: String?,
    @field:Json("is_new") var isNew: Boolean?,
    @field:Json("is_boosted") var isBoosted: Boolean?,
    @field:Json("recently_online") var recentlyOnline: Boolean?,
    @field:Json("status") var status: String?,
    @field:Json("job") var job: String?,
)
