/*
 * Toothpick factory that resolves AppPreferences from the scope and passes it to the
 * BiometricSettingsPersistenceImpl constructor. getTargetScope returns the given scope, so the
 * dependency is looked up in the same scope the instance was requested from. All five annotation
 * checks return false, so whether one instance is reused is decided by the singleton() binding in
 * DataSourceStorageBindings.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import toothpick.Factory
import toothpick.Scope

class BiometricSettingsPersistenceImpl__Factory : Factory<ru.ralvodex.friendsclub.data.storage.persistence.BiometricSettingsPersistenceImpl> {
    override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.data.storage.persistence.BiometricSettingsPersistenceImpl {
        val targetScope = getTargetScope(scope)
        val parentScope = targetScope
        val preferences: ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences = parentScope.getInstance(ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences::class.java)
        return ru.ralvodex.friendsclub.data.storage.persistence.BiometricSettingsPersistenceImpl(preferences
        )
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
