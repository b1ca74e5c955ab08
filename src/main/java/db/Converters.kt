/*
 * Room type converters that parse ISO date strings into LocalDate and store Booleans as 0 or 1,
 * reading null back as null.
 */
package db

import androidx.room.TypeConverter
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class Converters {

    @TypeConverter
    fun stringToLocalDate(value: String): LocalDate {
        return LocalDate.parse(value, DateTimeFormatter.ISO_LOCAL_DATE)
    }

    // A missing value is stored as false.
    @TypeConverter
    fun booleanToInteger(value: Boolean?): Int? {
        if (value == null || !value) return 0
        return 1
    }

    @TypeConverter
    fun integerToBoolean(value: Int?): Boolean? {
        if (value == null) return null
        // Any stored value other than 1, such as 2 or -1, reads as false.
        return value == 1
    }

}
