/*
 * Moshi adapter that reads and writes LocalDateTime with ISO_LOCAL_DATE_TIME both ways, so a
 * written value parses back; a string without a time part fails to parse.
 */
package ru.ralvodex.friendsclub.data.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class LocalDateTimeFullJsonAdapter {

    @FromJson
    fun fromJson(dateJson: String): LocalDateTime {
        return LocalDateTime.parse(dateJson, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
    }

    @ToJson
    fun toJson(dateTime: LocalDateTime): String {
        return dateTime.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
    }
}
