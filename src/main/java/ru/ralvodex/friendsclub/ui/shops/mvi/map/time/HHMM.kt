package ru.ralvodex.friendsclub.ui.shops.mvi.map.time

/**
 * A clock time as parseTime reads it from "HH:mm", e.g. "9:30" gives hours 9 and minutes 30.
 */
data class HHMM(
    val hours: Int,
    val minutes: Int
)
