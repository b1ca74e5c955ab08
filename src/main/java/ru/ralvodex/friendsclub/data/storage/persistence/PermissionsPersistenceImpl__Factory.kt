/*
 * Toothpick factory for PermissionsPersistenceImpl. createInstance resolves AppPreferences from
 * the scope returned by getTargetScope, which is the caller's scope itself, and passes it to the
 * constructor. All annotation checks answer false, so the factory declares no scope or singleton
 * caching.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences

import toothpick.Factory
import toothpick.Scope

class PermissionsPersistenceImpl__Factory : Factory<PermissionsPersistenceImpl> {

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

    override fun createInstance(scope: Scope): PermissionsPersistenceImpl {
        // Dependencies are looked up in the scope this factory targets; here that is the same
        // scope the request came from.
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(AppPreferences::class.java) as AppPreferences
        return PermissionsPersistenceImpl(param1)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
