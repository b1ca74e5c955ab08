/*
 * Builds a HistoryTabsPresenter for Toothpick by pulling each of its seven constructor
 * dependencies from the given scope and passing them in constructor order. No scope, singleton or
 * releasable flag is set, so every createInstance call yields a fresh presenter resolved from the
 * caller's own scope, which getTargetScope returns unchanged.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.tabs

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.history.HistoryModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.Factory
import toothpick.Scope

class HistoryTabsPresenter__Factory : Factory<HistoryTabsPresenter> {

    override fun hasScopeAnnotation() = false
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasReleasableAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): HistoryTabsPresenter {
            val targetScope = getTargetScope(scope)
            val appSchedulers = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
            val deeplinksModel = targetScope.getInstance(DeeplinksModel::class.java) as DeeplinksModel
            val analyticsService = targetScope.getInstance(AnalyticsService::class.java) as AnalyticsService
            val params = targetScope.getInstance(HistoryTabsScreen.Params::class.java) as HistoryTabsScreen.Params
            val historyModel = targetScope.getInstance(HistoryModel::class.java) as HistoryModel
            // The cast to the generic Router type is unchecked, because only the raw Router class
            // can serve as the lookup key.
            val router = targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>
            // The scope's own Scope binding is handed to the presenter as its last argument.
            val parentScope = targetScope.getInstance(Scope::class.java) as Scope

        return HistoryTabsPresenter(appSchedulers, deeplinksModel, analyticsService, params, historyModel, router, parentScope)
    }
}
