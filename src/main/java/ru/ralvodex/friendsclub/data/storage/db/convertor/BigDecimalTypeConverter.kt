/*
 * Room converter that stores BigDecimal as plain text; null is written as an empty string, and
 * null, blank or unparsable text reads back as zero, so reads never give null.
 */
package ru.ralvodex.friendsclub.data.storage.db.convertor

import androidx.room.TypeConverter
import java.math.BigDecimal

class BigDecimalTypeConverter {

    @TypeConverter
    fun bigDecimalToString(input: BigDecimal?): String = input?.toPlainString().orEmpty()

    @TypeConverter
    fun stringToBigDecimal(input: String?): BigDecimal = if (input.isNullOrBlank()) {
        BigDecimal.valueOf(0.0)
    } else {
        input.toBigDecimalOrNull() ?: BigDecimal.valueOf(0.0)
    }
}
