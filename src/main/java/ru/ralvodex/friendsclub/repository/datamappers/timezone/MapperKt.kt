/*
 * Formats the default zone's raw offset as signed whole hours; an offset of 10800000 ms gives "+3"
 * and zero gives "+0".
 */
package ru.ralvodex.friendsclub.repository.datamappers.timezone

import java.util.TimeZone

fun TimeZone.toOffsetHoursString(): String {
    // Integer division truncates toward zero, so a 5h30 offset (19800000 ms) gives 5.
    val offsetHours = TimeZone.getDefault().rawOffset / 3600000
    return String.format("%+d", offsetHours)
}
