package ru.ralvodex.friendsclub.util

import android.content.Context
import android.provider.Settings
import ru.ralvodex.base.domain.core.util.device.DeviceInfo

class AndroidDeviceInfo(
    private val context: Context
) : DeviceInfo {
    override fun getAndroidId(): String? {
        // Any failure while reading the id is swallowed and yields null.
        return try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            null
        }
    }
}
