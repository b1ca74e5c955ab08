/*
 * Supplies ConnectivityService as an AndroidConnectivityService built from the
 * application-qualified Context. Each get call constructs a new object, so nothing is cached at
 * this level.
 */
package ru.ralvodex.friendsclub.modules

import android.content.Context
import javax.inject.Inject
import javax.inject.Provider
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.base.core.util.ConnectivityService
import ru.ralvodex.friendsclub.util.AndroidConnectivityService

class AndroidConnectivityServiceProvider @Inject constructor(
        @param:ApplicationContext private val context: Context) : Provider<ConnectivityService> {

    override fun get(): ConnectivityService {
        return AndroidConnectivityService(context)
    }
}
