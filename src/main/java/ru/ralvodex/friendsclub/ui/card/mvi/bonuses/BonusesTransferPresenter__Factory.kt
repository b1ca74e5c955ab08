/*
 * Toothpick factory that builds a BonusesTransferPresenter from the scope it is handed.
 * createInstance asks that one scope for schedulers, the profile and transfer models, analytics, a
 * resource reader and the router, passing them in the constructor's parameter order. Every
 * annotation query returns false, so Toothpick gets no singleton, scope or releasable hints from
 * this factory.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.bonuses

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.profile.BonusesTransferModel
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import toothpick.Factory
import toothpick.Scope

class BonusesTransferPresenter__Factory : Factory<BonusesTransferPresenter> {
    /**
     * Returns the caller's scope unchanged, so each dependency resolves from wherever injection is
     * requested.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Router is fetched by class, so its type arguments are erased, and the cast to Router<Route,
     * RouteContext> is unchecked, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): BonusesTransferPresenter {
        val targetScope = getTargetScope(scope)
        return BonusesTransferPresenter(
                targetScope.getInstance(AppSchedulers::class.java),
                targetScope.getInstance(ProfileModel::class.java),
                targetScope.getInstance(BonusesTransferModel::class.java),
                targetScope.getInstance(AnalyticsService::class.java),
                targetScope.getInstance(ResourceReader::class.java),
                targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>)
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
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
}
