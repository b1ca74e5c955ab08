/*
 * Holds the sleep start, sleep end and time zone as strings, plus a notifications flag.
 */
package ru.ralvodex.friendsclub.domain.entities.middleware

data class MiddlewareUserSetting (
    val sleepStart: String,
    val sleepEnd: String,
    val allowNotifications: Boolean,
    val timeZone: String
)
