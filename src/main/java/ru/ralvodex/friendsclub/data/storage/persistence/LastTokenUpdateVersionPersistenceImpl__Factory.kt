/*
 * Creates LastTokenUpdateVersionPersistenceImpl for Toothpick by fetching AppPreferences from the
 * target scope and passing it to the constructor. The target scope is the scope that was passed
 * in.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences

import toothpick.Factory
import toothpick.Scope

class LastTokenUpdateVersionPersistenceImpl__Factory : Factory<LastTokenUpdateVersionPersistenceImpl> {
    override fun createInstance(scope: Scope): LastTokenUpdateVersionPersistenceImpl {
        val target = getTargetScope(scope)
        // A lookup by class alone, so it needs an AppPreferences binding that has no qualifier
        // name.
        val appPreferencesTarget: AppPreferences = target.getInstance(AppPreferences::class.java)
        return LastTokenUpdateVersionPersistenceImpl(appPreferencesTarget)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * All flags are false, so Toothpick is told the class carries no scope, singleton or
     * releasable annotation.
     */
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
