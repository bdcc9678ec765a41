package sk.bradedor.btrfly.data.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sk.bradedor.btrfly.domain.models.signup.MediaCache
import sk.bradedor.btrfly.domain.models.signup.MediaCreateDomain

class MediaCreateListConverter : KoinComponent {

    val gson: Gson by inject()

    @TypeConverter
    fun fromMediaCacheListToString(model: String?): List<MediaCreateDomain>? {

        return model?.let {
            val type: Type = object : TypeToken<List<MediaCache?>?>() {}.type
            // The stored JSON is a list of MediaCache that is mapped element by element to
            // MediaCreateDomain; a JSON null element maps to null and is left out.
            return gson.fromJson<List<MediaCache>>(model, type).mapNotNull {
                MediaCache.toMediaCreateDomain(it)
            }
        }
    }

    @TypeConverter
    fun toStringFromMediaCreateDomainList(model: List<MediaCreateDomain>?): String? {

        return model?.let {
            val type: Type = object : TypeToken<List<MediaCache?>?>() {}.type
            // Each domain item is turned into MediaCache before encoding, so the stored form
            // follows MediaCache fields and not MediaCreateDomain.
            return gson.toJson(model.map { domain -> MediaCache.fromMediaCreateDomain(domain) }, type)
        }
    }
}
