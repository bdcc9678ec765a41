/*
 * Holds sign-up form data built either from an existing UserModel or from a cached
 * SignUpStepsCache. Both factories produce the same shape: the birthday as a dd-MM-yyyy string,
 * and hashtags and profile images defaulting to empty lists when the source is null. Languages
 * default to empty only on the cache path; on the user path they may stay null.
 */
package sk.bradedor.btrfly.domain.models.signup

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import sk.bradedor.btrfly.data.model.LocationDto
import sk.bradedor.btrfly.domain.models.LanguageModel
import sk.bradedor.btrfly.domain.models.UserModel

data class SignUpUserData(
    val name: String?,
    val gender: UserModel.Gender?,
    val lookingForGender: UserModel.Gender?,
    val showUsersWithGender: UserModel.Gender?,

    val birthday: String?,

    val hashtags: List<String>?,
    val languages: List<LanguageModel>?,

    val avatar: MediaCreateDomain?,
    val profileImages: List<MediaCreateDomain>?,

    val location: LocationDto?
) {
    companion object {
        fun create(user: UserModel?): SignUpUserData {
            // A null user or birth date leaves the birthday null.
            val birthday = user?.birthDate?.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))
            // This takes the first media item in the "avatar" collection. Its result, null
            // included, is passed to MediaCreateDomain.fromMediaModel below.
            val avatar = user?.media?.firstOrNull { it.collection_name == "avatar" }
            val profileImages = user?.media?.filter { it.collection_name == "profile_image" }
            // gender comes from extendedGender, while showUsersWithGender comes from the user's
            // plain gender field.
            return SignUpUserData(
                name = user?.name,
                gender = user?.extendedGender,
                lookingForGender = user?.lookingFor,
                showUsersWithGender = user?.gender,
                birthday = birthday,
                hashtags = user?.interestFor ?: listOf(),
                languages = user?.languages,
                avatar = MediaCreateDomain.fromMediaModel(avatar),
                profileImages = profileImages?.mapNotNull { MediaCreateDomain.fromMediaModel(it) } ?: listOf(),
                location = user?.location
            )
        }

        /**
         * This copies the cache field by field, so a null cache gives nulls and empty lists.
         */
        fun create(signUpCache: SignUpStepsCache?): SignUpUserData {
            // Parsing and formatting with the same pattern returns the same text, for example
            // "07-03-1990", but throws DateTimeParseException if the stored value is not in
            // dd-MM-yyyy form.
            val birthday = signUpCache?.birthday?.let { LocalDate.parse(it, DateTimeFormatter.ofPattern("dd-MM-yyyy")).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")) }
            return SignUpUserData(
                name = signUpCache?.name,
                gender = signUpCache?.gender,
                lookingForGender = signUpCache?.lookingForGender,
                showUsersWithGender = signUpCache?.showUsersWithGender,
                birthday = birthday,
                hashtags = signUpCache?.hashtags ?: listOf(),
                languages = signUpCache?.languages ?: listOf(),
                avatar = signUpCache?.avatar,
                profileImages = signUpCache?.profileImages ?: listOf(),
                location = signUpCache?.location
            )
        }
    }
}
