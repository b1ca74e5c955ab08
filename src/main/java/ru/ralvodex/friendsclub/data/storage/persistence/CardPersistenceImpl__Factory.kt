/*
 * Toothpick factory that fetches AppPreferences from the requested scope and passes it to the
 * CardPersistenceImpl constructor. The constructor seeds cardRelay through loadCard, so
 * createInstance already reads the stored card from preferences. Every annotation check returns
 * false, so reuse of that instance rests on the singleton() binding in DataSourceStorageBindings.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import toothpick.Factory
import toothpick.Scope

class CardPersistenceImpl__Factory : Factory<ru.ralvodex.friendsclub.data.storage.persistence.CardPersistenceImpl> {
    override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.data.storage.persistence.CardPersistenceImpl {
        val targetScope = getTargetScope(scope)
        val parentScope = targetScope
        val preferences: ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences = parentScope.getInstance(ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences::class.java)
        return ru.ralvodex.friendsclub.data.storage.persistence.CardPersistenceImpl(preferences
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
