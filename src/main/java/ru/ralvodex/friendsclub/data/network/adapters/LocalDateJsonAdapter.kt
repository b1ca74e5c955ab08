/*
 * Moshi adapter mapping LocalDate to and from JSON strings: reading accepts a bare date or a full
 * date-time, while writing always produces a plain ISO date.
 */
package ru.ralvodex.friendsclub.data.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class LocalDateJsonAdapter {

    @FromJson
    fun fromJson(dateJson: String): LocalDate {
        // Text matching neither ISO_LOCAL_DATE_TIME nor ISO_LOCAL_DATE throws DateTimeParseException instead of returning null.
        val formatter = if (dateJson.contains('T')) DateTimeFormatter.ISO_LOCAL_DATE_TIME else DateTimeFormatter.ISO_LOCAL_DATE
        // A string containing 'T' goes through the date-time formatter and its time part is
        // dropped; anything else must be a bare date.
        return LocalDate.parse(dateJson, formatter)
    }

    @ToJson
    fun toJson(dateTime: LocalDate): String {
        return dateTime.format(DateTimeFormatter.ISO_LOCAL_DATE)
    }
}
