/*
 * Toothpick factory that builds an AccountMorePresenter by resolving AppSchedulers from the scope
 * it is called with. Every scope, singleton and releasable flag returns false, so each request
 * creates a new presenter rather than reusing one.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.account.more

import ru.ralvodex.base.core.util.AppSchedulers
import toothpick.Factory
import toothpick.Scope

class AccountMorePresenter__Factory : Factory<AccountMorePresenter> {
    override fun createInstance(scope: Scope): AccountMorePresenter {
        val target = getTargetScope(scope)
        return AccountMorePresenter(target.getInstance(AppSchedulers::class.java))
    }

    override fun getTargetScope(scope: Scope): Scope {
        // The target scope is the caller's own scope, so dependencies come from whichever scope
        // asks.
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

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
