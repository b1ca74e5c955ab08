/*
 * Room converter that stores threeten LocalDate as its ISO-8601 text and parses it back with
 * ISO_LOCAL_DATE; null or blank text reads as null, while malformed text makes parse throw.
 */
package ru.ralvodex.friendsclub.data.storage.db.convertor

import androidx.room.TypeConverter
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class LocalDateConverter {
    @TypeConverter
    fun localDateToString(localDate: LocalDate?): String? = localDate?.toString()

    @TypeConverter
    fun stringToLocalDate(value: String?): LocalDate? {
        return value
            ?.takeIf { it.isNotBlank() }
            ?.let { string -> LocalDate.parse(string, DateTimeFormatter.ISO_LOCAL_DATE) }
    }
}
