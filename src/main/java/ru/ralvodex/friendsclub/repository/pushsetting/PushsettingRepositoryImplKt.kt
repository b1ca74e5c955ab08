/*
 * Formats a LocalTime as 24-hour text, so 19:05 gives "19:05:00". Java calls it through
 * PushsettingRepositoryImplKt.
 */
@file:JvmName("PushsettingRepositoryImplKt")

package ru.ralvodex.friendsclub.repository.pushsetting

import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

fun formatTime(time: LocalTime): String  {
    val formatter = DateTimeFormatter.ofPattern("HH:mm:ss")
    return formatter.format(time)
}
