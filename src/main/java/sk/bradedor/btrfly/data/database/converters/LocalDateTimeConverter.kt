/*
 * Stores a LocalDateTime as its ISO-8601 text and parses that text back; both methods take and
 * return non-null values only.
 */
package sk.bradedor.btrfly.data.database.converters

import androidx.room.TypeConverter
import org.threeten.bp.LocalDateTime

class LocalDateTimeConverter {

    @TypeConverter
    fun stringToTime(timeString : String) : LocalDateTime {
        return LocalDateTime.parse(timeString)
    }

    @TypeConverter
    fun timeToString(time : LocalDateTime) : String {
        return time.toString()
    }

}
