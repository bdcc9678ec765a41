/*
 * Describes one user record read from JSON by Gson. Each property is bound to the key in its
 * @SerializedName, so Kotlin names can differ from the wire names, as e_gender becomes
 * extendedGender. Nested location, language, hobby, media and social network data parse into their
 * own DTO types.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equality, hashCode and copy cover every constructor property, so two users
 * are equal only when all their fields match.
 */
data class UserDto(

      @SerializedName("id") val id: String,
      @SerializedName("name") val name: String?,
      @SerializedName("e_gender") val extendedGender: String?,
      @SerializedName("online_status") val online_status: Boolean,
      @SerializedName("age_is_hidden") val age_is_hidden: Boolean?,
      @SerializedName("email") val email: String?,
      @SerializedName("birth_date") val birth_date: String?,
      @SerializedName("location") val location: LocationDto?,
      @SerializedName("language") val language: List<LanguageDto>,
      @SerializedName("bio") val bio: String?,
      @SerializedName("fb_uid") val fb_uid: String,
      @SerializedName("created_at") val created_at: String?,
      @SerializedName("updated_at") val updated_at: String,
      @SerializedName("hobbies") val hobbies: List<HobbyDto>,
      @SerializedName("registration_status") val registration_status: String?,
      @SerializedName("media") val media: List<MediaDto>?,
      @SerializedName("is_favorite") val is_favorite: Boolean,
      @SerializedName("like_status") val like_status: String?,
      @SerializedName("has_story") val has_story: Boolean,
      @SerializedName("hashtags") val hashtags: List<String>,
      @SerializedName("is_near") val is_near: Boolean,
      @SerializedName("looking_for") val looking_for: String,
      @SerializedName("distance") val distance: Double?,
      @SerializedName("is_vip") val isVip: Boolean,
      @SerializedName("story_thumb") val storyThumb: String?,
      @SerializedName("story_muted") val storyMuted: Boolean?,
      @SerializedName("was_registered") val wasRegistered: Boolean?,
      @SerializedName("updated") var updated: Long?,
      @SerializedName("chat_id") val chatId: String?,
      @SerializedName("is_new") var isNew: Boolean?,
      @SerializedName("is_boosted") var isBoosted: Boolean?,
      @SerializedName("social_networks") val socialNetworks: SocialNetworksDto?,
      @SerializedName("recently_online") val recently_online: Boolean?,
      @SerializedName("gdpr_accepted") val gdpr_accepted: Boolean?,
      @SerializedName("job") val job: String?,
      @SerializedName("gender") val gender: String

)
