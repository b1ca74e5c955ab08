/*
 * Toothpick factory that builds SparGoOnboardingPresenter by fetching its five dependencies from
 * the given scope. It reports no scope, singleton or releasable annotation, and its target scope
 * is simply the scope passed in.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.onboarding

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.config.MarketPlaceConfig
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.ui.routing.ShopTabRouter
import toothpick.Factory
import toothpick.Scope

class SparGoOnboardingPresenter__Factory : Factory<SparGoOnboardingPresenter> {

    override fun createInstance(scope: Scope): SparGoOnboardingPresenter {
        // Every dependency is looked up in the scope returned by getTargetScope, which is the
        // caller's own scope.
        val targetScope = getTargetScope(scope)
        val appSchedulers = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
        // Router is requested by its raw class and cast to Router<Route, RouteContext>; the type
        // arguments are unchecked, so a mismatch is not detected at this cast.
        @Suppress("UNCHECKED_CAST")
        val router = targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>
        val shopTabRouter = targetScope.getInstance(ShopTabRouter::class.java) as ShopTabRouter
        val marketPlaceConfig = targetScope.getInstance(MarketPlaceConfig::class.java) as MarketPlaceConfig
        val resourceReader = targetScope.getInstance(ResourceReader::class.java) as ResourceReader
        return SparGoOnboardingPresenter(
            schedulers = appSchedulers,
            router = router,
            shopTabRouter = shopTabRouter,
            marketPlaceConfig = marketPlaceConfig,
            resourceReader = resourceReader,
        )
    }

    /**
     * Returns the scope unchanged, so dependencies resolve from whichever scope requested the
     * presenter.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * All five annotation flags return false, so the factory declares no singleton, releasable or
     * scope behaviour.
     */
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
