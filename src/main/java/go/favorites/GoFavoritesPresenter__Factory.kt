/*
 * Builds GoFavoritesPresenter for the Toothpick injector. createInstance asks the scope for each
 * of the ten constructor dependencies and passes them straight in. getTargetScope returns the
 * scope it was given, so every lookup runs against whatever scope the injector calls with. Every
 * annotation flag returns false, so the presenter is neither scoped nor a singleton, and each
 * request builds a new one.
 */
package go.favorites

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.config.MarketPlaceConfig
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.friendsclub.domain.shop.addresssuggest.AddressSuggestModel
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModel
import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.transformer.GoProductItemToUiTransformer
import toothpick.Factory
import toothpick.Scope

class GoFavoritesPresenter__Factory : Factory<GoFavoritesPresenter> {

  override fun createInstance(scope: Scope): GoFavoritesPresenter {
    val targetScope = getTargetScope(scope)
    // Arguments are positional and must stay in the presenter constructor's order. The Router
    // lookup is cast to Router<SparRoute, RouteContext> because a class literal carries no type
    // arguments, so that cast is not checked at runtime.
    return GoFavoritesPresenter(
        targetScope.getInstance(AppSchedulers::class.java),
        targetScope.getInstance(ShoppingCartCatalogModel::class.java),
        targetScope.getInstance(SparGoCatalogModel::class.java),
        targetScope.getInstance(ResourceReader::class.java),
        targetScope.getInstance(AnalyticsService::class.java),
        targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>,
        targetScope.getInstance(AddressSuggestModel::class.java),
        targetScope.getInstance(GoProductItemToUiTransformer::class.java),
        targetScope.getInstance(FavoritesModel::class.java),
        targetScope.getInstance(MarketPlaceConfig::class.java))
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

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
