/*
 * Builds GoProductListPresenter instances for the Toothpick dependency container. createInstance
 * looks up all fourteen constructor dependencies in the scope that getTargetScope returns, which
 * is the scope passed in, and hands them to the constructor. The remaining overrides all return
 * false, so the container sees no scope, singleton or releasable marking on the presenter.
 */
package go.productlist

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.config.MarketPlaceConfig
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.data.storage.persistence.PermissionsPersistence
import ru.ralvodex.friendsclub.domain.shop.addresssuggest.AddressSuggestModel
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModel
import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.transformer.GoProductItemToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productlist.GoProductFiltersChecker
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.transformers.CategoriesListToUiTransformer
import toothpick.Factory
import toothpick.Scope

class GoProductListPresenter__Factory : Factory<GoProductListPresenter> {
    override fun createInstance(scope: Scope): GoProductListPresenter {
        val targetScope = getTargetScope(scope)
        // Arguments are positional and must follow the presenter constructor's parameter order.
        // Lookups are keyed by raw class, so the cast to Router<SparRoute, RouteContext> is
        // unchecked and its type arguments are not verified at this point.
        return GoProductListPresenter(targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers, targetScope.getInstance(GoProductListScreen.Params::class.java) as GoProductListScreen.Params, targetScope.getInstance(PermissionsPersistence::class.java) as PermissionsPersistence, targetScope.getInstance(ShoppingCartCatalogModel::class.java) as ShoppingCartCatalogModel, targetScope.getInstance(SparGoCatalogModel::class.java) as SparGoCatalogModel, targetScope.getInstance(ResourceReader::class.java) as ResourceReader, targetScope.getInstance(AnalyticsService::class.java) as AnalyticsService, targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>, targetScope.getInstance(AddressSuggestModel::class.java) as AddressSuggestModel, targetScope.getInstance(GoProductItemToUiTransformer::class.java) as GoProductItemToUiTransformer, targetScope.getInstance(FavoritesModel::class.java) as FavoritesModel, targetScope.getInstance(MarketPlaceConfig::class.java) as MarketPlaceConfig, targetScope.getInstance(GoProductFiltersChecker::class.java) as GoProductFiltersChecker, targetScope.getInstance(CategoriesListToUiTransformer::class.java) as CategoriesListToUiTransformer)
    }

    /**
     * Dependencies resolve from the caller's own scope, not from a parent or annotated scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * These five flags tell Toothpick the presenter has no releasable, scope or singleton
     * annotation, so it is not tied to any particular scope.
     */
    override fun hasReleasableAnnotation(): Boolean {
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

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }
}
