/*
 * Maps the gender enum to its constant name for a Room text column and back, passing null through.
 */
package sk.bradedor.btrfly.data.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sk.bradedor.btrfly.domain.models.UserModel

class GenderConverter : KoinComponent {

    val gson: Gson by inject()

    @TypeConverter
    fun fromStringToGenderEnum(model: String?): UserModel.Gender? {
        // valueOf throws IllegalArgumentException for text that matches no constant name.
        return model?.let { UserModel.Gender.valueOf(it) }
    }

    @TypeConverter
    fun toStringFromGenderEnum(model: UserModel.Gender?): String? {
        return model?.let { it.name }
    }
}
