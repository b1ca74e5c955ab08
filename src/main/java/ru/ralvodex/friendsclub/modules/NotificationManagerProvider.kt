package ru.ralvodex.friendsclub.modules

import android.app.NotificationManager
import android.content.Context
import javax.inject.Inject
import javax.inject.Provider
import ru.ralvodex.base.core.annotations.ApplicationContext

/**
 * Each get() looks the system NotificationManager up again from the qualified context.
 */
class NotificationManagerProvider @Inject constructor(
        @param:ApplicationContext private val context: Context) : Provider<NotificationManager> {

    override fun get(): NotificationManager {
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
}
