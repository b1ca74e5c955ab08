/*
 * Builds ShopDetailsPresenter for Toothpick by fetching each constructor argument from the given
 * scope by class and passing them in constructor order. All five annotation queries return false,
 * so the factory declares no singleton, releasable or scope binding.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.details

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.shops.ShopsModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class ShopDetailsPresenter__Factory : Factory<ShopDetailsPresenter> {
    /**
     * Returns the given scope unchanged, so every lookup below uses the caller's scope.
     */
    override fun getTargetScope(scope: Scope) = scope
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): ShopDetailsPresenter {
        val targetScope = getTargetScope(scope)
        val schedulers = targetScope.getInstance(AppSchedulers::class.java)
        val shopsModel = targetScope.getInstance(ShopsModel::class.java)
        // Params must be bound in the scope, because it supplies the shop id the presenter loads.
        val params = targetScope.getInstance(ShopDetailsScreen.Params::class.java)
        val resourceReader = targetScope.getInstance(ResourceReader::class.java)
        // Router is looked up by its raw class, so its generic arguments are cast unchecked, which
        // is why the method suppresses that warning.
        val router = targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>
        val analyticsService = targetScope.getInstance(AnalyticsService::class.java)
        return ShopDetailsPresenter(schedulers, shopsModel, params, resourceReader, router, analyticsService)
    }

    override fun hasReleasableAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasSingletonAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    override fun hasScopeAnnotation() = false

}
