/*
 * Keeps a `NotificationManager` and satisfies `FirebaseMessageProcessor` without declaring any
 * behavior of its own.
 */
package ru.ralvodex.friendsclub.util

import android.app.NotificationManager
import ru.ralvodex.base.domain.core.util.notifications.FirebaseMessageProcessor

class FirebaseMessageProcessorImpl(
    val notificationManager: NotificationManager
): FirebaseMessageProcessor
