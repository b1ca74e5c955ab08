/*
 * Reads device and app facts from the application context in AppContextHolder: SDK level, top
 * locale language and the package's version code. Newer or older platform APIs are chosen by SDK
 * level, and the context must be set before any call that uses it.
 */
package com.yandex.varioqub.config.impl

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import app.compat.PackageCompat

internal fun getSdkVersion(): Int {
    return Build.VERSION.SDK_INT
}

internal fun getAppLanguage(): String {
    val context = AppContextHolder.appContext
    val configuration = context.resources.configuration
    // Only the first locale counts: for a list of de-DE then en-US, the result is "de".
    return configuration.getLocales().get(0).language
}

@Throws(PackageManager.NameNotFoundException::class)
internal fun getPackageInfo2(): PackageInfo {
    val context = AppContextHolder.appContext
    // Both branches ask for no extra package data; a missing package throws NameNotFoundException
    // to the caller.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        return context.packageManager.getPackageInfo(context.packageName, PackageCompat.packageInfoFlagsNone())
    }
    return context.packageManager.getPackageInfo(context.packageName, 0)
}

@Throws(PackageManager.NameNotFoundException::class)
internal fun getVersionCode(): String {
    val packageInfo = getPackageInfo2()
    // From P on, the long version code is read; either way the result is a decimal string, so 1042
    // becomes "1042".
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        return packageInfo.getLongVersionCode().toString()
    }
    return packageInfo.versionCode.toString()
}
