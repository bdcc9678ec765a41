/*
 * Stores a list of strings in one Room text column as a Gson JSON array and parses it back on
 * read, with null kept as null.
 */
package sk.bradedor.btrfly.data.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ListOfStringsConverter : KoinComponent {

    val gson: Gson by inject()

    @TypeConverter
    fun fromStringToListOfStrings(model: String?): List<String>? {
        return model?.let {
            val type: Type = object : TypeToken<List<String?>?>() {}.type
            // Malformed stored text makes Gson throw JsonSyntaxException here rather than return
            // null.
            return gson.fromJson(model, type)
        }
    }

    @TypeConverter
    fun toStringFromListOfStrings(model: List<String>?): String? {
        return model?.let {
            val type: Type = object : TypeToken<List<String?>?>() {}.type
            return gson.toJson(model, type)
        }
    }
}
