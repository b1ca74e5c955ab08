/*
 * A Toothpick factory that builds NotificationsRepositoryImpl from four dependencies taken out of
 * the scope it is given. Every annotation check returns false, so the factory reports no scope,
 * singleton or releasable handling for the class.
 */
package ru.ralvodex.friendsclub.repository.notifications

import android.content.Context
import ru.ralvodex.friendsclub.data.messaging.MessagingTokenPersistence
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer
import ru.ralvodex.friendsclub.data.network.servers.SparApiGate
import toothpick.Factory
import toothpick.Scope

class NotificationsRepositoryImpl__Factory : Factory<NotificationsRepositoryImpl> {

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    /**
     * Hands back the caller's scope, so all four dependencies resolve there.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): NotificationsRepositoryImpl {
        val targetScope = getTargetScope(scope)
        return NotificationsRepositoryImpl(
                context = targetScope.getInstance(Context::class.java, "ru.ralvodex.base.core.annotations.ApplicationContext"),
                sparApiGate = targetScope.getInstance(SparApiGate::class.java),
                middlewareServer = targetScope.getInstance(MiddlewareServer::class.java),
                firebaseTokenPersistence = targetScope.getInstance(MessagingTokenPersistence::class.java)
        )
    }

}
