/*
 * Shows a system notification for an incoming push whose data holds both "subject" and "alert",
 * and a tap opens either MainActivity or the deeplink action. onCreate injects the processor from
 * the root Toothpick scope. onMessageReceived then casts that processor to
 * FirebaseMessageProcessorImpl to reach its notification manager. After posting, a message_id of
 * "transferconfirm" also sends a local broadcast with the alert text. New tokens are only logged.
 */
package ru.ralvodex.friendsclub.domain.notifications.services

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import javax.inject.Inject

import ru.ralvodex.base.domain.core.util.notifications.FirebaseMessageProcessor
import ru.ralvodex.friendsclub.MainActivity
import ru.ralvodex.friendsclub.domain.entities.LinkData
import ru.ralvodex.friendsclub.ui.core.drawableToBitmap
import ru.ralvodex.friendsclub.ui.core.notifications.SparNotificationMessageBuilder
import ru.ralvodex.friendsclub.util.FirebaseMessageProcessorImpl

import timber.log.Timber

import toothpick.Toothpick

class SparFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Set by the injection in onCreate. As a lateinit property, reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var firebaseMessageProcessor: FirebaseMessageProcessor

    override fun onCreate() {
        // Injection runs before super.onCreate, so the processor is in place before any message
        // callback reads it.
        Toothpick.inject(this, Toothpick.openScope("ROOT_APP_SCOPE"))
        super.onCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val processor = firebaseMessageProcessor
        val context = applicationContext
        val data = remoteMessage.data
        // The cast requires the bound processor to be FirebaseMessageProcessorImpl; any other
        // implementation throws ClassCastException here.
        val notificationManager = (processor as FirebaseMessageProcessorImpl).notificationManager
        Timber.i("showNotification()")
        // A message missing subject or alert is dropped: no notification and no broadcast.
        val subject = data["subject"] ?: return
        val alert = data["alert"] ?: return
        // CLEAR_TOP with SINGLE_TOP brings an existing activity instance forward instead of
        // stacking a new one.
        val intent = if (!data.containsKey("deeplink_path")) {
            Intent(context, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
        } else {
            Intent("ru.ralvodex.friendsclub.DEEPLINKS").apply {
                // containsKey was checked just above, so the key is present.
                val path = data["deeplink_path"]!!
                // The match is case-sensitive, so "transfers_bonuses" becomes
                // "transfers_bonuses/push" and every other path passes through unchanged.
                val link = if ("transfers_bonuses".equals(path, ignoreCase = false)) path + "/push" else path
                // The whole data map travels with the link, serialized to JSON under the "link"
                // extra.
                putExtra("link", LinkData(link, data).toJson())
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
        }
        // The same subject and alert give the same notify id, so a repeat replaces the shown
        // notification. For subject "a" and alert "a", the id is (97+31)*31+97 = 4065, and
        // overflow wraps. The notification's link goes with its own id.
        val notificationId = (subject.hashCode() + 31) * 31 + alert.hashCode()
        // FLAG_UPDATE_CURRENT makes a repeated id refresh the extras of the existing pending
        // intent. FLAG_IMMUTABLE stops other apps from filling in this intent.
        val contentIntent = PendingIntent.getActivity(
            context,
            notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // This runs on every message before notify, because on API 26 and above a notification
        // posted to a missing channel is not shown.
        SparNotificationMessageBuilder.createChannelIfNeeded(notificationManager, context)
        val largeIcon = drawableToBitmap(context)
        // Auto-cancel removes the notification on tap. DEFAULT_ALL and PRIORITY_MAX take effect on
        // devices below API 26, where channels do not control them.
        val notification = NotificationCompat.Builder(context, "spar_notifications_channel")
            .setSmallIcon(2131231637)
            .setColor(ContextCompat.getColor(context, 2131100524))
            .setLargeIcon(largeIcon)
            .setContentTitle(subject)
            .setContentText(alert)
            .setStyle(NotificationCompat.BigTextStyle().bigText(alert))
            .setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_ALL)
            .setContentIntent(contentIntent)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .build()
        // Posting with an id already on screen replaces that notification.
        notificationManager.notify(notificationId, notification)
        val messageId = data["message_id"]
        // The broadcast stays inside the app process, so only receivers registered with
        // LocalBroadcastManager for "push_intent_filter" get the alert under "push_key_data".
        if (messageId != null && messageId.equals("transferconfirm", ignoreCase = false)) {
            val broadcast = Intent("push_intent_filter")
            broadcast.putExtra("push_key_data", alert)
            LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast)
        }
    }

    /**
     * The token is only logged and is not sent anywhere from here.
     */
    override fun onNewToken(token: String) {
        Timber.d(token)
    }
}
