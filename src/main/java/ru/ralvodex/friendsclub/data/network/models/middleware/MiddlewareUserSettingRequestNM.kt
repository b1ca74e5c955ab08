/*
 * Bundles a device token with its sleep window, timezone and notification flag held as an Int.
 */
package ru.ralvodex.friendsclub.data.network.models.middleware

data class MiddlewareUserSettingRequestNM(
    val device_token: String,
    val sleep_start: String,
    val sleep_end: String,
    val allow_notifications: Int,
    val timezone: String
)
