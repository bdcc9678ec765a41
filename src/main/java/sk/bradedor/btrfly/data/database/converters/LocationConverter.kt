/*
 * Keeps a LocationDto in one Room text column as Gson JSON and rebuilds it on read; null maps to
 * null both ways.
 */
package sk.bradedor.btrfly.data.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.model.LocationDto

class LocationConverter : KoinComponent {

    val gson: Gson by inject()

    @ExperimentalStdlibApi
    @TypeConverter
    fun fromStringToLocationDto(model: String?): LocationDto? {

        return model?.let {
            val type: Type = object : TypeToken<LocationDto?>() {}.type
            // Gson by default matches JSON keys to field names, so renaming a field without
            // @SerializedName leaves it unset when reading older rows.
            return gson.fromJson(model, type)
        }
    }

    @TypeConverter
    fun toStringFromLocationDto(model: LocationDto?): String? {

        return model?.let {
            val type: Type = object : TypeToken<LocationDto?>() {}.type
            return gson.toJson(model, type)
        }
    }
}
