/*
 * Room type converters that store a LocalDateTime as its ISO-8601 text and read it back; null
 * passes through in both directions.
 */
package app.converters

import androidx.room.TypeConverter
import java.time.LocalDateTime
import java.time.format.DateTimeParseException

class LocalDateTimeConverter {

    // LocalDateTime から String へ変換
    @TypeConverter
    fun formatDateTime(time: LocalDateTime?): String? {
        return time?.toString()
    }

    // String から LocalDateTime へ変換
    @TypeConverter
    fun parseDateTime(str: String?): LocalDateTime? {
        var result: LocalDateTime? = null
        str?.let {
            try {
                result = LocalDateTime.parse(it)
            } catch (e: DateTimeParseException) {
                // An unparseable string is logged and yields null, so a bad column value reads as
                // a missing time.
                e.printStackTrace()
            }
        }
        return result
    }
}
