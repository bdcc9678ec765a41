/*
 * Stores a MediaCreateDomain in a Room text column by first converting it to MediaCache and
 * writing that as Gson JSON; reading parses MediaCache and converts it back. Null maps to null
 * both ways.
 */
package sk.bradedor.btrfly.data.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sk.bradedor.btrfly.domain.models.signup.MediaCache
import sk.bradedor.btrfly.domain.models.signup.MediaCreateDomain

class MediaCreateDomainConverter : KoinComponent {

    val gson: Gson by inject()

    @TypeConverter
    fun fromMediaCreateDomainToString(model: String?): MediaCreateDomain? {

        return model?.let {
            val type: Type = object : TypeToken<MediaCache?>() {}.type
            // The JSON holds the MediaCache shape, not MediaCreateDomain, so changes to MediaCache
            // affect how stored rows read back.
            return MediaCache.toMediaCreateDomain(gson.fromJson(model, type))
        }
    }

    @TypeConverter
    fun toStringFromMediaCreateDomain(model: MediaCreateDomain?): String? {

        return model?.let {
            val type: Type = object : TypeToken<MediaCache?>() {}.type
            return gson.toJson(MediaCache.fromMediaCreateDomain(model), type)
        }
    }
}
