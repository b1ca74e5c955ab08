/*
 * Toothpick factory that builds a SuccessPresenter by resolving AppSchedulers from the scope it is
 * given. Every annotation flag returns false, so the factory reports no scope, singleton or
 * releasable annotation for the presenter.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.success

import ru.ralvodex.base.core.util.AppSchedulers
import toothpick.Factory
import toothpick.Scope

class SuccessPresenter__Factory : Factory<SuccessPresenter> {

    override fun createInstance(scope: Scope): SuccessPresenter {
        val targetScope = getTargetScope(scope)
        return SuccessPresenter(targetScope.getInstance(AppSchedulers::class.java))
    }

    override fun getTargetScope(scope: Scope): Scope {
        // Returns the scope passed in unchanged, so AppSchedulers is resolved from the requesting
        // scope.
        return scope
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
