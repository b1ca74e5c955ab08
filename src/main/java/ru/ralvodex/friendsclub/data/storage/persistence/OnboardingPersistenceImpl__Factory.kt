package ru.ralvodex.friendsclub.data.storage.persistence

import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences

import toothpick.Factory
import toothpick.Scope

/**
 * Creates OnboardingPersistenceImpl for Toothpick by fetching AppPreferences from the target scope
 * and handing it to the constructor. The target scope is the scope passed in.
 */
class OnboardingPersistenceImpl__Factory : Factory<OnboardingPersistenceImpl> {
    override fun createInstance(scope: Scope): OnboardingPersistenceImpl {
        val target = getTargetScope(scope)
        // Lookup by class alone, with no qualifier name.
        val appPreferencesTarget: AppPreferences = target.getInstance(AppPreferences::class.java)
        return OnboardingPersistenceImpl(appPreferencesTarget)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * All flags are false: Toothpick treats the class as having no scope, singleton or releasable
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
