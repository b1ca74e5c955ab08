/*
 * Toothpick factory for PushPersistenceImpl. createInstance looks up AppPreferences and
 * SparNotifications in the scope returned by getTargetScope, which is the caller's scope
 * unchanged, and passes them to the constructor. All annotation checks return false, so no scoping
 * or singleton behaviour is declared here.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import ru.ralvodex.base.core.util.SparNotifications
import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences

import toothpick.Factory
import toothpick.Scope

class PushPersistenceImpl__Factory : Factory<PushPersistenceImpl> {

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

    override fun createInstance(scope: Scope): PushPersistenceImpl {
        val targetScope = getTargetScope(scope)
        // Arguments are resolved in constructor order, preferences first and then notifications.
        val param1 = targetScope.getInstance(AppPreferences::class.java) as AppPreferences
        val param2 = targetScope.getInstance(SparNotifications::class.java) as SparNotifications
        return PushPersistenceImpl(param1, param2)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
