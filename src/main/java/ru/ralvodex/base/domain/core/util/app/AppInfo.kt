package ru.ralvodex.base.domain.core.util.app

import ru.ralvodex.friendsclub.util.AndroidAppInfo

interface AppInfo {

    /**
     * @param removeExtEntries drops the leading "v" and any suffix, so "v1.2.3-beta" gives "1.2.3"
     */
    fun getAppVersion(removeExtEntries: Boolean): String

    /**
     * The display metrics as one line of "key=value;" pairs.
     */
    fun describeDisplayMetrics(): String

    val appPackageId: String

    val appVersion: AppVersion

    /**
     * @param versionName null when the package declares none
     */
    data class AppVersion(val versionName: String?)

    companion object {
        /**
         * Works only for AndroidAppInfo; any other implementation throws ClassCastException.
         */
        fun getVersionName(appInfo: AppInfo): String = (appInfo as AndroidAppInfo)
            .getAppVersion(false)
    }
}
