/*
 * Supplies DeviceInfo as an AndroidDeviceInfo built from the application-qualified Context. get
 * constructs a new AndroidDeviceInfo on every call and caches nothing.
 */
package ru.ralvodex.friendsclub.modules

import android.content.Context
import javax.inject.Inject
import javax.inject.Provider
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.base.domain.core.util.device.DeviceInfo
import ru.ralvodex.friendsclub.util.AndroidDeviceInfo

class DeviceInfoProvider @Inject constructor(
        @param:ApplicationContext private val context: Context) : Provider<DeviceInfo> {

    override fun get(): DeviceInfo {
        return AndroidDeviceInfo(context)
    }
}
