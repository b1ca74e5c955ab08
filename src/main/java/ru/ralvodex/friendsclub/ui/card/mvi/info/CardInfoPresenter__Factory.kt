/*
 * Builds CardInfoPresenter instances for the Toothpick injector by pulling each of its seven
 * constructor arguments from the scope it is asked to create in. All five annotation flags return
 * false, so no scope, singleton or releasable behaviour is declared for the presenter.
 * getTargetScope hands back the given scope unchanged, and createInstance resolves every
 * dependency from that scope.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.profile.ProfileUpdateModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService

import toothpick.Factory
import toothpick.Scope

class CardInfoPresenter__Factory : Factory<CardInfoPresenter> {


    public override fun hasScopeAnnotation(): Boolean {
        return false
    }

    public override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    public override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    public override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    public override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    public override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    @Suppress("UNCHECKED_CAST")
    public override fun createInstance(scope: Scope): CardInfoPresenter {
        val targetScope: Scope = getTargetScope(scope)
        // Generic type arguments are erased at runtime, so Router is looked up by its raw class
        // and cast unchecked to Router<Route, RouteContext>; that is why the warning is
        // suppressed. CardInfoScreen.Params must be resolvable in the scope before this call.
        val ret0: CardInfoPresenter = CardInfoPresenter(schedulers = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers, params = targetScope.getInstance(CardInfoScreen.Params::class.java) as CardInfoScreen.Params, analyticsService = targetScope.getInstance(AnalyticsService::class.java) as AnalyticsService, router = targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>, resourceReader = targetScope.getInstance(ResourceReader::class.java) as ResourceReader, profileModel = targetScope.getInstance(ProfileUpdateModel::class.java) as ProfileUpdateModel, deeplinksModel = targetScope.getInstance(DeeplinksModel::class.java) as DeeplinksModel)
        return ret0
    }
}
