/*
 * Builds DeliveryInitialRequestPersistenceImpl for Toothpick; the class has no dependencies, so
 * createInstance never reads the scope it receives.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import toothpick.Factory
import toothpick.Scope

class DeliveryInitialRequestPersistenceImpl__Factory : Factory<DeliveryInitialRequestPersistenceImpl> {
    override fun createInstance(scope: Scope): DeliveryInitialRequestPersistenceImpl {
        return DeliveryInitialRequestPersistenceImpl()
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Every flag here is false, so Toothpick sees no scope, singleton or releasable annotation and
     * getTargetScope keeps the caller's scope.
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
