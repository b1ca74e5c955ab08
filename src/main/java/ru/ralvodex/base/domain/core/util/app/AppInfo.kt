package ru.ralvodex.base.domain.core.util.app

import ru.ralvodex.friendsclub.util.AndroidAppInfo

interface AppInfo {

    companion object {
        /**
         * Works only for AndroidAppInfo; any other implementation throws ClassCastException.
         */
        fun getVersionName(appInfo: AppInfo): String = (appInfo as AndroidAppInfo)
            .getAppVersion(false)
    }
}
