/*
 * Keeps a list of StoryDto in one Room text column as a Gson JSON array and parses it back on
 * read; null maps to null.
 */
package sk.bradedor.btrfly.data.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.model.StoryDto

class StoryDtoConverter : KoinComponent {

    val gson: Gson by inject()

    @ExperimentalStdlibApi
    @TypeConverter
    fun fromStringToStoriesDto(model: String?): List<StoryDto>? {

        return model?.let {
            val type: Type = object : TypeToken<List<StoryDto?>?>() {}.type
            // The TypeToken passes the full generic list type, so Gson builds StoryDto elements
            // instead of untyped maps.
            return gson.fromJson(model, type)
        }
    }

    @TypeConverter
    fun toStringFromStoriesDto(model: List<StoryDto>?): String? {

        return model?.let {
            val type: Type = object : TypeToken<List<StoryDto?>?>() {}.type
            return gson.toJson(model, type)
        }
    }
}
