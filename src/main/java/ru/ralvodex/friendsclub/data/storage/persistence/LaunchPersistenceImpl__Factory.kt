package ru.ralvodex.friendsclub.data.storage.persistence

import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences

import toothpick.Factory
import toothpick.Scope

/**
 * Creates LaunchPersistenceImpl for Toothpick, resolving AppPreferences from the target scope,
 * which is the scope passed in, and passing it to the constructor.
 */
class LaunchPersistenceImpl__Factory : Factory<LaunchPersistenceImpl> {
    override fun createInstance(scope: Scope): LaunchPersistenceImpl {
        val target = getTargetScope(scope)
        // Resolved by class with no qualifier name.
        val appPreferencesTarget: AppPreferences = target.getInstance(AppPreferences::class.java)
        return LaunchPersistenceImpl(appPreferencesTarget)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * All flags are false: no scope, singleton or releasable annotation is reported to Toothpick.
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
