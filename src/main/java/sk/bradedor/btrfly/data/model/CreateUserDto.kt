/*
 * Gson maps each Kotlin property to the snake_case JSON key named in its SerializedName
 * annotation, so this class can serve directly as a request body.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

/**
 * Several property names differ from their JSON keys (hobby to hobbies, languages to language,
 * extendedGender to e_gender), so renaming a property leaves the wire format unchanged.
 */
class CreateUserDto(
    @SerializedName("name") val name: String?,
    @SerializedName("birth_date") val birth_date: String?,
    @SerializedName("age_is_hidden") val age_is_hidden: Boolean?,
    @SerializedName("location") val location: LocationDto,
    @SerializedName("bio") val bio: String?,
    @SerializedName("hobbies") val hobby: List<CreateHobbyDto>?,
    @SerializedName("language") val languages: List<LanguageDto>,
    @SerializedName("media") val media: List<MediaCreateDto>?,
    @SerializedName("e_gender") val extendedGender: String?,
    @SerializedName("hashtags") val hashtags: Array<String>,
    @SerializedName("looking_for") val looking_for: String?,
    @SerializedName("gdpr_accepted") val gdpr_accepted: Boolean?,
    @SerializedName("social_networks") val social_networks: SocialNetworksDto?,
    @SerializedName("job") val job: String?,
    @SerializedName("gender") val gender: String?
)
