/*
 * A Room entity that stores how far sign-up has progressed and the values collected so far, keyed
 * by a string id. The companion factory seeds it from a DataUserModel. It maps the gender string
 * to an enum and rewrites the birthday from M/d/yyyy to dd-MM-yyyy, the format
 * SignUpUserData.create(SignUpStepsCache) parses back.
 */
package sk.bradedor.btrfly.domain.models.signup

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import sk.bradedor.btrfly.data.model.LocationDto
import sk.bradedor.btrfly.domain.models.DataUserModel
import sk.bradedor.btrfly.domain.models.LanguageModel
import sk.bradedor.btrfly.domain.models.UserModel

@Entity
data class SignUpStepsCache(
    @PrimaryKey val id: String,
    val signUpLastStep: SignUpSteps,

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
        fun create(userModel: DataUserModel, signUpLastStep: SignUpSteps, avatar: MediaCreateDomain?): SignUpStepsCache {
            // "nonbinary" becomes NOT_BINARY, and any unlisted value falls through to OTHER.
            val gender = when (userModel.gender) {
                "female" -> UserModel.Gender.FEMALE
                "male" -> UserModel.Gender.MALE
                "other" -> UserModel.Gender.OTHER
                "nonbinary" -> UserModel.Gender.NOT_BINARY
                else -> UserModel.Gender.OTHER
            }
            // Parsing throws DateTimeParseException unless the birthday matches M/d/yyyy. For
            // example, "3/7/1990" gives 7 March 1990, which is stored as "07-03-1990".
            val date = LocalDate.parse(userModel.birthday, DateTimeFormatter.ofPattern("M/d/yyyy"))
            val birthday = date.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))
            // The id is always the empty string. Preferences and location start null, and the
            // hashtag, language and image lists start empty.
            return SignUpStepsCache(
                id = "",
                signUpLastStep = signUpLastStep,

                name = userModel.name,
                gender = gender,
                lookingForGender = null,
                showUsersWithGender = null,

                birthday = birthday,

                hashtags = listOf(),
                languages = listOf(),

                profileImages = listOf(),

                avatar = avatar,

                location = null
            )
        }
    }
}
