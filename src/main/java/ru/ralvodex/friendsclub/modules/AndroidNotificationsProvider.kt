/*
 * Supplies SparNotifications through an AndroidNotifications built with the application-qualified
 * Context. get creates a new AndroidNotifications each time it is called and keeps no reference to
 * it.
 */
package ru.ralvodex.friendsclub.modules

import android.content.Context
import javax.inject.Inject
import javax.inject.Provider
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.base.core.util.SparNotifications
import ru.ralvodex.friendsclub.util.AndroidNotifications

class AndroidNotificationsProvider @Inject constructor(
        @param:ApplicationContext private val context: Context) : Provider<SparNotifications> {

    override fun get(): SparNotifications {
        return AndroidNotifications(context)
    }
}
