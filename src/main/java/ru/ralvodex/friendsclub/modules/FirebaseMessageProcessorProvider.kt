/*
 * Binds FirebaseMessageProcessor for injection by building a FirebaseMessageProcessorImpl around
 * the injected NotificationManager.
 */
package ru.ralvodex.friendsclub.modules

import android.app.NotificationManager
import javax.inject.Inject
import javax.inject.Provider
import ru.ralvodex.base.domain.core.util.notifications.FirebaseMessageProcessor
import ru.ralvodex.friendsclub.util.FirebaseMessageProcessorImpl

class FirebaseMessageProcessorProvider @Inject constructor(
        private val notificationManager: NotificationManager
) : Provider<FirebaseMessageProcessor> {

    /**
     * A fresh processor is created on each call and shares the one NotificationManager.
     */
    override fun get(): FirebaseMessageProcessor =
            FirebaseMessageProcessorImpl(notificationManager)

}
