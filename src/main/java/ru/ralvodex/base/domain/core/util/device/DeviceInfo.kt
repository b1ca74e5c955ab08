package ru.ralvodex.base.domain.core.util.device

/**
 * Identifies the device the app runs on.
 */
interface DeviceInfo {
    /**
     * Null when the id can't be read.
     */
    fun getAndroidId(): String?

    val devicePlatform: DevicePlatform

    val osVersion: String

    /**
     * The Android id, or "" when it can't be read.
     */
    val deviceId: String

    /**
     * The model name, as the device reports it.
     */
    val deviceName: String

    /**
     * The store the app is installed from, as the servers name it.
     */
    val market: String
}

enum class DevicePlatform {
    ANDROID
}
