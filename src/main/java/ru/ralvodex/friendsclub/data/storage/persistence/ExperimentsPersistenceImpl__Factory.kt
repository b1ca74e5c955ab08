/*
 * Creates ExperimentsPersistenceImpl for Toothpick, resolving its AppPreferences dependency from
 * the target scope, which is the scope passed in, and handing it to the constructor.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences

import toothpick.Factory
import toothpick.Scope

class ExperimentsPersistenceImpl__Factory : Factory<ExperimentsPersistenceImpl> {
    override fun createInstance(scope: Scope): ExperimentsPersistenceImpl {
        val target = getTargetScope(scope)
        // Resolved by class only with no name, so an AppPreferences bound under a qualifier name
        // would not be found here.
        val appPreferencesTarget: AppPreferences = target.getInstance(AppPreferences::class.java)
        return ExperimentsPersistenceImpl(appPreferencesTarget)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * All flags are false, so Toothpick treats the class as having no scope, singleton or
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
