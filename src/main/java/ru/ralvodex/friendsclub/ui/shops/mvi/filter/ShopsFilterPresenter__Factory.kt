/*
 * Builds ShopsFilterPresenter for Toothpick: createInstance resolves AppSchedulers, ShopsModel,
 * ResourceReader and the Router from the target scope and passes them in constructor order.
 * getTargetScope returns the given scope unchanged, and every annotation query answers false, so
 * the factory declares no scope, singleton or releasable binding.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.filter

import toothpick.Factory
import toothpick.Scope

class ShopsFilterPresenter__Factory : Factory<ru.ralvodex.friendsclub.ui.shops.mvi.filter.ShopsFilterPresenter> {
    override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.ui.shops.mvi.filter.ShopsFilterPresenter {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java) as ru.ralvodex.base.core.util.AppSchedulers
        val param2 = targetScope.getInstance(ru.ralvodex.friendsclub.domain.shops.ShopsModel::class.java) as ru.ralvodex.friendsclub.domain.shops.ShopsModel
        val param3 = targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader::class.java) as ru.ralvodex.base.domain.core.util.resources.ResourceReader
        // The Router is looked up by its raw class and then cast to its Route, RouteContext form,
        // because class keys carry no type arguments.
        val param4 = targetScope.getInstance(ru.ralvodex.base.ui.mvi.core.routing.Router::class.java) as ru.ralvodex.base.ui.mvi.core.routing.Router<ru.ralvodex.base.ui.mvi.core.routing.Route, ru.ralvodex.base.ui.mvi.core.routing.RouteContext>
        return ru.ralvodex.friendsclub.ui.shops.mvi.filter.ShopsFilterPresenter(param1, param2, param3, param4)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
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
}
