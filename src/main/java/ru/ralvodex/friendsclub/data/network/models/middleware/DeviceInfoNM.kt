/*
 * Bundles a caller-supplied device token and DeviceDetails with fixed defaults for the other
 * identifier fields.
 */
package ru.ralvodex.friendsclub.data.network.models.middleware

/**
 * This is the default for MobileType and is private to this file.
 */
private const val ANDROID_MOBILE_TYPE = "3"

data class DeviceInfoNM(
    val AppId: String = "prod",
    val AndroidId: String = "0",
    val DeviceId: String = "0",
    val DeviceToken: String,
    val MobileType: String = ANDROID_MOBILE_TYPE,
    val DeviceInfo: DeviceDetails
)
