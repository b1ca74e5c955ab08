/*
 * Toothpick factory that builds the presenter from the scope it is given. It pulls the router,
 * dynamic resource reader, schedulers and analytics service in constructor order. Every annotation
 * check returns false, so the binding is treated as neither scoped, singleton nor releasable.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.promo

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import toothpick.Factory
import toothpick.Scope

class AccountBindingPromoPresenter__Factory : Factory<AccountBindingPromoPresenter> {

    /**
     * Returns the given scope unchanged, so dependencies resolve from the caller's scope and its
     * parents.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): AccountBindingPromoPresenter {
        val targetScope = getTargetScope(scope)
        // Router is looked up by its raw class and cast to Router<Route, RouteContext>. The
        // generic arguments are not checked at runtime.
        val router = targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>
        val dynamicResourceReader = targetScope.getInstance(DynamicResourceReader::class.java)
        val schedulers = targetScope.getInstance(AppSchedulers::class.java)
        val analyticsService = targetScope.getInstance(AnalyticsService::class.java)
        return AccountBindingPromoPresenter(router, dynamicResourceReader, schedulers, analyticsService)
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
