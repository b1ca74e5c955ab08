/*
 * Formats the current local time as a date-time string with its zone offset, and checks whether a
 * timestamp falls within a cache window ending now.
 */
package com.galnedex.wallet.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

private const val DATE_TIME_TEMPLATE = "yyyy-MM-dd'T'HH:mm:ssXXX"

private val LOCALE_RUSSIAN = Locale("ru", "RU")

val clientDateTime: String
    get() {
        val date = Calendar.getInstance(TimeZone.getDefault()).time
        return SimpleDateFormat(DATE_TIME_TEMPLATE, LOCALE_RUSSIAN).format(date)
    }

fun isCacheValid(timeStamp: Long, cacheInterval: Long, cacheUnit: TimeUnit): Boolean {
    val lastTimestamp = getLastTimestamp(timeStamp)
    // Valid only when the timestamp is strictly after now minus the interval. For example, 5
    // minutes gives a 300-second limit, so an entry 299 seconds old passes and one 301 seconds old
    // fails.
    return getLimit(cacheUnit.toSeconds(cacheInterval).toInt()).before(lastTimestamp)
}

private fun getLastTimestamp(timestamp: Long): Calendar = with(Calendar.getInstance()) {
    timeInMillis = timestamp
    this
}

private fun getLimit(seconds: Int): Calendar = with(Calendar.getInstance()) {
    add(Calendar.SECOND, -seconds)
    this
}
