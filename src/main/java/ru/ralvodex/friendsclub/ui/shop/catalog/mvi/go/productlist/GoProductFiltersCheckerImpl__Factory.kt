/*
 * Toothpick factory for the filter checker. It reports no scope, singleton or releasable
 * annotations and keeps the requesting scope, so every injection gets a newly built checker.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productlist

import toothpick.Factory
import toothpick.Scope

class GoProductFiltersCheckerImpl__Factory : Factory<GoProductFiltersCheckerImpl> {
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): GoProductFiltersCheckerImpl {
        // The constructor takes no arguments, so nothing is resolved from the scope.
        return GoProductFiltersCheckerImpl()
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
