/*
 * Room converter that stores threeten LocalDateTime as ISO-8601 text and reads it back as local
 * date-time text, with null or blank giving null.
 */
package ru.ralvodex.friendsclub.data.storage.db.convertor

import androidx.room.TypeConverter
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class LocalDateTimeConverter {
    @TypeConverter
    fun localDateTimeToString(localDateTime: LocalDateTime?): String? = localDateTime?.toString()

    @TypeConverter
    fun stringToLocalDateTime(value: String?): LocalDateTime? {
        // toString drops zero seconds, so a stored time ends in T10:15; ISO_LOCAL_DATE_TIME
        // accepts that, so the round trip holds, but malformed text throws.
        return value
            ?.takeIf { it.isNotBlank() }
            ?.let { string -> LocalDateTime.parse(string, DateTimeFormatter.ISO_LOCAL_DATE_TIME) }
    }
}
