package ru.ralvodex.friendsclub.data.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class LocalDateJsonAdapter {

    @FromJson
    fun fromJson(dateJson: String): LocalDate {
        // Text not matching i throws DateTimeParseException instead of returning null.
        return LocalDate.parse(dateJson, DateTimeFormatter.i)
    }

    @ToJson
    fun toJson(dateTime: LocalDate): String {
        return dateTime.format(DateTimeFormatter.f)
    }
}
