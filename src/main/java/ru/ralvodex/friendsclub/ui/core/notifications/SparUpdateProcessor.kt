/*
 * Reacts to a server update check by showing either an optional-update notification or a blocking
 * mandatory-update popup, at most once per process. showUpdatePrompt reads the state from
 * CheckUpdateResponse and falls back to a default text. For OPTIONAL it builds two PendingIntents,
 * makes sure the channel exists and posts notification id 2, which
 * UpdateNotificationBroadcastReceiver cancels. For MANDATORY it shows a PopupDialog that can
 * finish the calling activity. The guard flag lives in the companion object, so every caller
 * shares it.
 */
package ru.ralvodex.friendsclub.ui.core.notifications

import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.middleware.MiddlewarePopup
import ru.ralvodex.friendsclub.domain.entities.middleware.UrlType
import ru.ralvodex.friendsclub.domain.entities.update.CheckUpdateResponse
import ru.ralvodex.friendsclub.domain.entities.update.CheckUpdateState
import ru.ralvodex.friendsclub.ui.core.drawableToBitmap
import ru.ralvodex.friendsclub.ui.core.notifications.receivers.UpdateNotificationBroadcastReceiver
import ru.ralvodex.friendsclub.ui.core.popup.PopupDialog

class SparUpdateProcessor {
    companion object {
        /**
         * Process-wide guard: once a prompt has been shown, later calls do nothing until the
         * process restarts.
         */
        private var isUpdateShown = false
        fun showUpdatePrompt(context: Activity, updateState: CheckUpdateResponse) {
            if (!isUpdateShown) {
                val state = updateState.state
                val text = updateState.text ?: context.getString(R.string.default_update_text)
                when (state) {
                    // OK returns before the flag is set, so a later check that reports OPTIONAL or
                    // MANDATORY can still show its prompt.
                    CheckUpdateState.OK -> return
                    CheckUpdateState.OPTIONAL -> {
                        val viewPendingIntent: PendingIntent
                        val dismissPendingIntent: PendingIntent
                        // run keeps the intent builders local so only the two PendingIntents
                        // escape; each val is assigned exactly once inside it.
                        run {

                            // From API 31 a receiver a notification starts may not start activities
                            val viewIntent = Intent()
                            viewIntent.action = Intent.ACTION_VIEW
                            viewIntent.data =
                                Uri.parse("https://play.google.com/store/apps/details?id=ru.ralvodex.friendsclub")
                            // NEW_TASK makes the store page open in its own task instead of on top
                            // of the app's back stack.
                            viewIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

                            // Explicit intent aimed at UpdateNotificationBroadcastReceiver. Its
                            // custom action is the exact string the receiver compares against to
                            // log the dismiss event, so both places must change together.
                            val dismissIntent = Intent(
                                context,
                                UpdateNotificationBroadcastReceiver::class.java
                            )
                            dismissIntent.action =
                                "ru.ralvodex.friendsclub.ui.core.notifications.ACTION_DISMISS"

                            // Both use request code 0. They stay distinct
                            // PendingIntents because their actions differ, so FLAG_UPDATE_CURRENT
                            // does not replace one with the other. FLAG_IMMUTABLE satisfies the
                            // mutability flag that API 31+ requires.
                            dismissPendingIntent =
                                PendingIntent.getBroadcast(
                                    context,
                                    0,
                                    dismissIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                )


                            viewPendingIntent =
                                PendingIntent.getActivity(
                                    context,
                                    0,
                                    viewIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                )
                        }
                        val manager =
                            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

                        // On O and above a notification posted to a channel that does not exist is
                        // not shown, so the channel is ensured before notify.
                        SparNotificationMessageBuilder.createChannelIfNeeded(manager, context)

                        val sparNotification =
                            NotificationCompat.Builder(context, "spar_notifications_channel")

                        // Priority per notification matters only below O, where there are no
                        // channels.
                        val dontMind = NotificationCompat.PRIORITY_DEFAULT

                        val aboutSpar = drawableToBitmap(context)
                        sparNotification.apply {
                            setSmallIcon(R.drawable.ic_status_spar)
                            setColor(ContextCompat.getColor(context, R.color.notification_color))
                            setLargeIcon(aboutSpar)
                            setContentTitle(context.getString(R.string.core_update_optional_title))
                            setContentText(text)
                            setStyle(NotificationCompat.BigTextStyle().bigText(text))
                            // Auto-cancel applies only to a tap on the body, not to action
                            // buttons. The receiver cancels the notification for dismiss.
                            setAutoCancel(true)

                            addAction(
                                R.drawable.ic_update,
                                context.getString(R.string.core_update_optional_btn_open_play_market),
                                viewPendingIntent
                            )

                            addAction(
                                R.drawable.ic_dismiss,
                                context.getString(R.string.core_update_optional_btn_dismiss),
                                dismissPendingIntent
                            )

                            // Tapping the body opens the store, as the update button does.
                            setContentIntent(viewPendingIntent)
                            setPriority(dontMind)
                            val sparNotificationInstance = build()
                            // Id 2 is the same id the receiver cancels, so the two values must
                            // stay in step.
                            manager.notify(2, sparNotificationInstance)
                        }
                    }
                    CheckUpdateState.MANDATORY -> {
                        // The popup's action URL is the same store page the optional notification
                        // opens.
                        val updatePopup = MiddlewarePopup(
                            "298d38a6-b04f-413a-b613-cd83b530616a",
                            context.getString(R.string.core_update_mandatory_title),
                            text,
                            "drawable://ic_update",
                            context.getString(R.string.core_update_mandatory_btn_update),
                            "https://play.google.com/store/apps/details?id=ru.ralvodex.friendsclub",
                            UrlType.URL,
                            false
                        )
                        // Passes an empty first callback and a second one that finishes the
                        // calling activity, and turns off foreground opening of the action.
                        PopupDialog.show(
                            context,
                            updatePopup,
                            {},
                            { context.finish() },
                            onActionForegroundOpen = false
                        )
                    }
                }
                // Reached after both OPTIONAL and MANDATORY, so either one blocks every later
                // prompt in this process.
                isUpdateShown = true
            }
        }
    }
}
