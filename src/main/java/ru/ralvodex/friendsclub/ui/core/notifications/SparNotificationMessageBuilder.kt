/*
 * Makes sure the app's notification channel exists before a notification is posted, on Android O
 * and above only. SparUpdateProcessor calls it just before building its update notification, and a
 * channel that already exists is left as it is.
 */
package ru.ralvodex.friendsclub.ui.core.notifications

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.relay.NotificationChannelCompat
import ru.ralvodex.friendsclub.R

class SparNotificationMessageBuilder {
    companion object {
        /**
         * Создает канал оповещений для версии андроид начиная с "O"
         * @param notificationManager - [NotificationManager]
         * @param context - [Context]
         */
        fun createChannelIfNeeded(notificationManager: NotificationManager, context: Context) {
            // Below O there are no notification channels, so nothing is done.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                var notificationChannel =
                    NotificationChannelCompat.getAppChannel(notificationManager)
                // The channel is created and configured only when the lookup returns null, so the
                // title, badge and lock-screen settings are applied once; later calls reuse the
                // channel already registered.
                if (notificationChannel == null) {
                    NotificationChannelCompat.noOpOne()
                    notificationChannel = NotificationChannelCompat.createAppChannel(
                        context.getString(R.string.core_channel_scope_update_title)
                    )
                    NotificationChannelCompat.showBadge(notificationChannel)
                    NotificationChannelCompat.showOnLockscreen(notificationChannel)
                    notificationManager.createNotificationChannel(notificationChannel)
                }
            }
        }
    }
}
