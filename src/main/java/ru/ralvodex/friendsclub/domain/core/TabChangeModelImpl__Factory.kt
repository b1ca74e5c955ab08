/*
 * Toothpick factory for TabChangeModelImpl, which has no dependencies, so createInstance ignores
 * the scope and builds a new object on every call; all annotation flags report false, so the
 * factory itself adds no scoping, singleton or releasable behaviour.
 */
package ru.ralvodex.friendsclub.domain.core

import toothpick.Factory
import toothpick.Scope

class TabChangeModelImpl__Factory : Factory<TabChangeModelImpl> {

    /**
     * Returns the scope it is given unchanged.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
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

    override fun createInstance(scope: Scope): TabChangeModelImpl {
        val tabChangeModelImpl = TabChangeModelImpl()
        return tabChangeModelImpl
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

}
