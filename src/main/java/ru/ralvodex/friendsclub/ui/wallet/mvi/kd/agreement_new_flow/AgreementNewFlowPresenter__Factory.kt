/*
 * Toothpick factory that builds AgreementNewFlowPresenter from the given scope, resolving each
 * constructor argument by its class and casting it.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.agreement_new_flow

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService

import toothpick.Factory
import toothpick.Scope

class AgreementNewFlowPresenter__Factory : Factory<AgreementNewFlowPresenter> {

    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): AgreementNewFlowPresenter {
        // Besides the other four types, the scope must bind a String for scopeName; Router is cast
        // to its generic type without a check.
        val targetScope = getTargetScope(scope)
        return AgreementNewFlowPresenter(
            appSchedulers = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers,
            scopeName = targetScope.getInstance(String::class.java) as String,
            router = targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>,
            dynamicResourceReader = targetScope.getInstance(DynamicResourceReader::class.java) as DynamicResourceReader,
            analyticsService = targetScope.getInstance(AnalyticsService::class.java) as AnalyticsService
        )
    }

    /**
     * Dependencies are resolved in the scope that is passed in, not in a parent.
     */
    override fun getTargetScope(scope: Scope) = scope

    /**
     * With every annotation flag false, the factory declares no scope, singleton or releasable
     * behavior.
     */
    override fun hasReleasableAnnotation() = false

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    override fun hasSingletonAnnotation() = false

}
