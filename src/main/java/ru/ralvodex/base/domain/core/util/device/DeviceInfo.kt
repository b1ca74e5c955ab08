package ru.ralvodex.base.domain.core.util.device

/**
 * Identifies the device the app runs on.
 */
interface DeviceInfo {
    /**
     * Null when the id can't be read.
     */
    fun getAndroidId(): String?
}
