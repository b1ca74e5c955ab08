package ru.ralvodex.friendsclub.data.storage.persistence

import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences

import toothpick.Factory
import toothpick.Scope

/**
 * Creates MarketPlacePersistenceImpl for Toothpick by resolving AppPreferences from the target
 * scope and passing it in. Building the object reads preferences at once to seed the relay.
 */
class MarketPlacePersistenceImpl__Factory : Factory<MarketPlacePersistenceImpl> {
    override fun createInstance(scope: Scope): MarketPlacePersistenceImpl {
        val target = getTargetScope(scope)
        // Resolved by class only, so the scope needs an AppPreferences binding with no qualifier
        // name.
        val appPreferencesTarget: AppPreferences = target.getInstance(AppPreferences::class.java)
        return MarketPlacePersistenceImpl(appPreferencesTarget)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * All flags are false, so Toothpick sees no scope, singleton or releasable annotation.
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
