/*
 * Creates EMailChecksPersistenceImpl for Toothpick by looking up AppPreferences in the target
 * scope and passing it to the constructor; the target scope is the scope passed in.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences

import toothpick.Factory
import toothpick.Scope

class EMailChecksPersistenceImpl__Factory : Factory<EMailChecksPersistenceImpl> {
    override fun createInstance(scope: Scope): EMailChecksPersistenceImpl {
        val target = getTargetScope(scope)
        // The lookup is by class alone, with no qualifier name, so the scope needs an unnamed
        // AppPreferences binding.
        val appPreferencesTarget: AppPreferences = target.getInstance(AppPreferences::class.java)
        return EMailChecksPersistenceImpl(appPreferencesTarget)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * All flags are false: Toothpick is told the class has no scope, singleton or releasable
     * annotation.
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
