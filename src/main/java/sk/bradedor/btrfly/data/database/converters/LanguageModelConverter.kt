/*
 * Keeps a list of language models in one Room text column as a Gson JSON array and rebuilds the
 * list on read; null maps to null.
 */
package sk.bradedor.btrfly.data.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sk.bradedor.btrfly.domain.models.LanguageModel

class LanguageModelConverter : KoinComponent {

    val gson: Gson by inject()

    @TypeConverter
    fun fromLanguageModelToString(model: String?): List<LanguageModel>? {

        return model?.let {
            // The anonymous TypeToken subclass keeps the generic element type that erasure would
            // lose, so Gson builds LanguageModel elements.
            val type: Type = object : TypeToken<List<LanguageModel?>?>() {}.type
            return gson.fromJson(model, type)
        }
    }

    @TypeConverter
    fun toStringFromLanguageModel(model: List<LanguageModel>?): String? {

        return model?.let {
            val type: Type = object : TypeToken<List<LanguageModel?>?>() {}.type
            return gson.toJson(model, type)
        }
    }
}
