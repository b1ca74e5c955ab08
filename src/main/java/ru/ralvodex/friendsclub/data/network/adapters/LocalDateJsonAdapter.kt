package ru.ralvodex.friendsclub.data.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class LocalDateJsonAdapter {

    @FromJson
    fun fromJson(dateJson: String): LocalDate {
        // Text not matching ISO_LOCAL_DATE_TIME throws DateTimeParseException instead of returning null.
        return LocalDate.parse(dateJson, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
    }

    @ToJson
    fun toJson(dateTime: LocalDate): String {
        return dateTime.format(DateTimeFormatter.ISO_LOCAL_DATE)
    }
}
