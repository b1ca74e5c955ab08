/*
 * Builds a GoSearchPresenter by pulling each of its eleven constructor dependencies from a
 * Toothpick scope, including the screen's Params. The annotation flags all report false, so no
 * singleton, releasable or scope binding is declared. The target scope is simply the scope passed
 * in.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.config.MarketPlaceConfig
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.shop.addresssuggest.AddressSuggestModel
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModel
import ru.ralvodex.friendsclub.domain.shop.search.main.SearchMainModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.transformer.GoProductItemToUiTransformer
import toothpick.Factory
import toothpick.Scope

class GoSearchPresenter__Factory : Factory<GoSearchPresenter> {

    override fun createInstance(scope: Scope): GoSearchPresenter {
        // The dependencies are resolved against the scope returned here, which is the caller's own
        // scope.
        val targetScope = getTargetScope(scope)
        // Arguments are positional, so their order must match the presenter's constructor. The
        // Router cast is unchecked because generic types are erased at runtime, so a wrong route
        // type would only show up when a route is used.
        return GoSearchPresenter(
            targetScope.getInstance(GoSearchScreen.Params::class.java),
            targetScope.getInstance(AppSchedulers::class.java),
            targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>,
            targetScope.getInstance(ResourceReader::class.java),
            targetScope.getInstance(SearchMainModel::class.java),
            targetScope.getInstance(SparGoCatalogModel::class.java),
            targetScope.getInstance(ShoppingCartCatalogModel::class.java),
            targetScope.getInstance(GoProductItemToUiTransformer::class.java),
            targetScope.getInstance(AnalyticsService::class.java),
            targetScope.getInstance(AddressSuggestModel::class.java),
            targetScope.getInstance(MarketPlaceConfig::class.java)
        )
    }

    /**
     * Returning the scope unchanged means no annotated parent scope is looked up. Lookups happen
     * in whatever scope requests the presenter.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * With every flag false, Toothpick keeps no instance in the scope. Each createInstance call
     * therefore yields a fresh presenter.
     */
    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
