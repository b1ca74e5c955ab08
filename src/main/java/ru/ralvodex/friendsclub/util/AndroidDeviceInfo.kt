/*
 * Exposes fixed platform facts and device identifiers through the `DeviceInfo` interface. OS
 * version and model come from `Build` on every read. The device id reuses `getAndroidId`, with
 * failures flattened to an empty string.
 */
package ru.ralvodex.friendsclub.util

import android.content.Context
import android.os.Build
import android.provider.Settings
import ru.ralvodex.base.domain.core.util.device.DeviceInfo
import ru.ralvodex.base.domain.core.util.device.DevicePlatform

class AndroidDeviceInfo(
    private val context: Context
) : DeviceInfo {
    override fun getAndroidId(): String? {
        // Any exception from the settings provider turns into null rather than propagating to the
        // caller.
        return try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            null
        }
    }

    override val devicePlatform: DevicePlatform
        get() = DevicePlatform.ANDROID

    override val osVersion: String
        get() = Build.VERSION.RELEASE

    /**
     * Both a null from the settings provider and a caught exception become an empty string, so
     * callers never receive null here.
     */
    override val deviceId: String
        get() = getAndroidId().orEmpty()

    override val deviceName: String
        get() = Build.MODEL

    /**
     * A fixed value that does not depend on where the app was actually installed from.
     */
    override val market: String
        get() = "google_play"
}
