/*
 * Room converter that stores threeten LocalTime as ISO text and parses it with ISO_LOCAL_TIME;
 * null or blank reads as null, and text such as 10:15 without seconds still parses.
 */
package ru.ralvodex.friendsclub.data.storage.db.convertor

import androidx.room.TypeConverter
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

class LocalTimeConverter {
    @TypeConverter
    fun localTimeToString(localTime: LocalTime?): String? = localTime?.toString()

    @TypeConverter
    fun stringToLocalTime(value: String?): LocalTime? {
        return value
            ?.takeIf { it.isNotBlank() }
            ?.let { string -> LocalTime.parse(string, DateTimeFormatter.ISO_LOCAL_TIME) }
    }
}
