/*
 * Moshi adapter that reads ISO date-time strings into LocalDateTime, while its writer takes a
 * LocalDate and emits only its ISO date.
 */
package ru.ralvodex.friendsclub.data.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class LocalDateTimeJsonAdapter {

    @FromJson
    fun fromJson(dateJson: String): LocalDateTime {
        return LocalDateTime.parse(dateJson, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
    }

    @ToJson
    fun toJson(dateTime: LocalDate): String {
        return dateTime.format(DateTimeFormatter.ISO_LOCAL_DATE)
    }
}
