/*
 * Toothpick factory that builds OverloadPersistenceImpl with no dependencies. Every annotation
 * query answers false, and getTargetScope returns the given scope unchanged, so createInstance
 * itself constructs a new object on each call.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import toothpick.Factory
import toothpick.Scope

class OverloadPersistenceImpl__Factory : Factory<OverloadPersistenceImpl> {

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): OverloadPersistenceImpl {
        return OverloadPersistenceImpl()
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
