/*
 * Holds the sleep window and Int notification flag, with no device token or timezone.
 */
package ru.ralvodex.friendsclub.data.network.models.middleware

data class MiddlewareUserSettingsResponseNM(
    val sleep_start: String,
    val sleep_end: String,
    val allow_notifications: Int
)
