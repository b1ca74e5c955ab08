/*
 * Supplies AppInfo as an AndroidAppInfo wrapping the application-qualified Context. Every get call
 * builds a fresh AndroidAppInfo, and this class caches nothing.
 */
package ru.ralvodex.friendsclub.modules

import android.content.Context
import javax.inject.Inject
import javax.inject.Provider
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.base.domain.core.util.app.AppInfo
import ru.ralvodex.friendsclub.util.AndroidAppInfo

class AppInfoProvider @Inject constructor(
        @param:ApplicationContext private val context: Context) : Provider<AppInfo> {

    override fun get(): AppInfo {
        return AndroidAppInfo(context)
    }
}
