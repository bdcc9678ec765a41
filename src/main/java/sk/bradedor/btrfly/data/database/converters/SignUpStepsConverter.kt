/*
 * Maps a sign-up step enum to its constant name for a Room text column and back, keeping null as
 * null.
 */
package sk.bradedor.btrfly.data.database.converters

import androidx.room.TypeConverter
import org.koin.core.component.KoinComponent
import sk.bradedor.btrfly.domain.models.signup.SignUpSteps

class SignUpStepsConverter : KoinComponent {

    @TypeConverter
    fun fromStringToSignUpStepsEnum(model: String?): SignUpSteps? {
        // Unknown names make valueOf throw.
        return model?.let { SignUpSteps.valueOf(it) }
    }

    @TypeConverter
    fun toStringFromSignUpStepsEnum(model: SignUpSteps?): String? {
        return model?.let { it.name }
    }
}
