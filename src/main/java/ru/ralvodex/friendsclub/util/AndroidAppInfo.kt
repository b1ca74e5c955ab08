package ru.ralvodex.friendsclub.util

import android.content.Context
import ru.ralvodex.base.domain.core.util.app.AppInfo

/**
 * Implementation of [AppInfo] for Android
 *
 * Version names are expected in the form v1.2.3-suffix; the leading "v" and the suffix can be stripped.
 *
 * @property context The context of launched android OS, is used for getting app package manager and resources
 */
class AndroidAppInfo(
    private val context: Context
) : AppInfo {

    /**
     * Returns version of application
     *
     * @param removeExtEntries A trigger to delete extensions from version
     * @return The version of application
     */
    override fun getAppVersion(removeExtEntries: Boolean): String {
        // A missing versionName becomes "", which never matches the pattern below, so the result
        // is "" either way.
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        if (removeExtEntries) {
            // Only a prefix of "v" and three numeric groups is kept, and substring(1) drops the
            // "v". For example, "v1.2.3-beta" gives "1.2.3". A name without a leading "v" is
            // returned unchanged.
            val extremeVersionName = Regex("^v\\d+.\\d+.\\d+").find(versionName)
            return extremeVersionName?.value?.substring(1) ?: versionName
        }
        return versionName
    }

    /**
     * Produces one line of "key=value;" pairs in a fixed order, for example
     * "density=2.0;densityDpi=320;...;scaledDensity=2.0;".
     */
    override fun describeDisplayMetrics(): String {
        val metrics = context.resources.displayMetrics
        return StringBuilder().keyValue("density", metrics.density.toString())
            .keyValue("densityDpi", metrics.densityDpi.toString())
            .keyValue("xdpi", metrics.xdpi.toString())
            .keyValue("ydpi", metrics.ydpi.toString())
            .keyValue("widthPixels", metrics.widthPixels.toString())
            .keyValue("heightPixels", metrics.heightPixels.toString())
            .keyValue("scaledDensity", metrics.scaledDensity.toString())
            .toString()
    }

    override val appPackageId: String
        get() = context.packageName

    override val appVersion: AppInfo.AppVersion
        get() = AppInfo.AppVersion(context.packageManager.getPackageInfo(context.packageName, 0).versionName)

    companion object {
        private fun StringBuilder.keyValue(key: String, value: String): StringBuilder {
            return append(key).append("=").append(value).append(";")
        }
    }
}
