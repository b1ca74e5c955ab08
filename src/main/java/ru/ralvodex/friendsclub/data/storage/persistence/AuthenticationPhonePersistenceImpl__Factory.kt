/*
 * Toothpick factory that builds AuthenticationPhonePersistenceImpl, which needs no dependencies.
 * All five annotation checks return false, so instance reuse comes only from the singleton()
 * binding in DataSourceStorageBindings. getTargetScope hands back the scope it is given unchanged.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import toothpick.Factory
import toothpick.Scope

class AuthenticationPhonePersistenceImpl__Factory : Factory<ru.ralvodex.friendsclub.data.storage.persistence.AuthenticationPhonePersistenceImpl> {
    override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.data.storage.persistence.AuthenticationPhonePersistenceImpl {
        return ru.ralvodex.friendsclub.data.storage.persistence.AuthenticationPhonePersistenceImpl()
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
