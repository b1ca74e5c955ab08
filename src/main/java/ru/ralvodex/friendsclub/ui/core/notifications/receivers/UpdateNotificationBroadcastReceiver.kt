/*
 * Handles intents from the update notification. ACTION_VIEW reopens the intent's data URI as a
 * new-task activity and logs open_store under EVENT_FORCE_UPGRADE. The dismiss action logs
 * dismiss. Notification id 2, which SparUpdateProcessor posts, is cancelled on every delivery
 * where context and intent are non-null.
 */
package ru.ralvodex.friendsclub.ui.core.notifications.receivers

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import toothpick.Toothpick

class UpdateNotificationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        // A receiver gets no injection of its own, so AnalyticsService is resolved from the scope
        // named ROOT_APP_SCOPE.
        val scope = Toothpick.openScope("ROOT_APP_SCOPE")
        val analyticsService = scope.getInstance(AnalyticsService::class.java)
        val manager =
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val action = intent.action
        if (action == Intent.ACTION_VIEW) {
            val playMarketIntent = Intent(Intent.ACTION_VIEW, intent.data)
            playMarketIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(playMarketIntent)
            analyticsService.logEvent(Event.EVENT_FORCE_UPGRADE, mapOf("action" to "open_store"))
        }
        if (action == "ru.ralvodex.friendsclub.ui.core.notifications.ACTION_DISMISS") {
            analyticsService.logEvent(Event.EVENT_FORCE_UPGRADE, mapOf("action" to "dismiss"))
        }
        // Runs for any action, including unrecognised ones, so every delivery removes the update
        // notification.
        manager.cancel(2)
    }
}
