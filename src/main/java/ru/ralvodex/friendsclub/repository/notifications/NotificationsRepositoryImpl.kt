package ru.ralvodex.friendsclub.repository.notifications

import android.content.Context
import javax.inject.Inject
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.friendsclub.data.messaging.MessagingTokenPersistence
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer
import ru.ralvodex.friendsclub.data.network.servers.SparApiGate

@Suppress("unused")
class NotificationsRepositoryImpl @Inject constructor(
        @ApplicationContext val context: Context,
        val sparApiGate: SparApiGate,
        val middlewareServer: MiddlewareServer,
        val firebaseTokenPersistence: MessagingTokenPersistence
) : NotificationsRepository {

}
