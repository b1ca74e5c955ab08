/*
 * Describes the device. The caller must supply the app version and screen resolution, while the OS
 * version and device name default to values read from Build.
 */
package ru.ralvodex.friendsclub.data.network.models.middleware

import android.os.Build

data class DeviceDetails(
    val AppVersion: String,
    val OSversion: String = Build.VERSION.SDK_INT.toString(),
    val DeviceName: String = buildString {
        append(Build.MANUFACTURER)
        append(", ")
        append(Build.DEVICE)
        append(", ")
        append(Build.BRAND)
        append(", ")
        append(Build.MODEL)
        append(", ")
        append(Build.PRODUCT)
    },
    val ScreenResolution: String
)
