/*
 * A Toothpick factory that builds BadDeeplinkPresenter by fetching AppSchedulers from the scope it
 * is given. Every annotation check returns false, so the presenter is neither bound to a scope nor
 * kept as a singleton or releasable. getTargetScope returns its argument unchanged.
 */
package ru.ralvodex.friendsclub.ui.authorized.mvi.baddeeplink

import ru.ralvodex.base.core.util.AppSchedulers
import toothpick.Factory
import toothpick.Scope

@Suppress("CheckResult")
class BadDeeplinkPresenter__Factory : Factory<BadDeeplinkPresenter> {

    override fun createInstance(scope: Scope): BadDeeplinkPresenter {
        // Because getTargetScope is the identity, AppSchedulers is looked up in the caller's own
        // scope.
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(AppSchedulers::class.java)
        return BadDeeplinkPresenter(param1)
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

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

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
