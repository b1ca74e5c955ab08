/*
 * Carries a device token and event type; device_os defaults to OS_ANDROID unless a caller passes
 * another code.
 */
package ru.ralvodex.friendsclub.data.network.models.middleware

private const val OS_ANDROID = 2

data class MiddlewareUseEventNM(
    val device_token: String,
    val event_type: Int,
    val device_os: Int = OS_ANDROID
)
