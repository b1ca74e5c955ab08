/*
 * Builds a GoCatalogPresenter for the Toothpick injector by pulling each of its fourteen
 * constructor arguments out of a scope. createInstance first resolves the target scope, then asks
 * it for every dependency by class and casts each result to the parameter type. All five
 * annotation queries answer false, so the injector is told the presenter carries no scope,
 * singleton or releasable marking.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.config.MarketPlaceConfig
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.data.storage.persistence.PermissionsPersistence
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.shop.addresssuggest.AddressSuggestModel
import ru.ralvodex.friendsclub.domain.shop.catalog.main.CatalogMainModel
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.ShopTabRouter
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.transformer.GoProductItemToUiTransformer

import toothpick.Factory
import toothpick.Scope

public class GoCatalogPresenter__Factory : Factory<GoCatalogPresenter> {
  /**
   * The Router cast targets the generic type Router<SparRoute, RouteContext>, which erasure
   * prevents from being checked at runtime, hence the suppression.
   */
  @Suppress("UNCHECKED_CAST")
  public override fun createInstance(scope: Scope): GoCatalogPresenter {
    val targetScope = getTargetScope(scope)
    // Arguments follow the presenter constructor's parameter order, so adding, removing or
    // reordering a constructor parameter means changing this list to match.
    return GoCatalogPresenter(targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers,
        targetScope.getInstance(ProfileModel::class.java) as ProfileModel,
        targetScope.getInstance(DeeplinksModel::class.java) as DeeplinksModel,
        targetScope.getInstance(SparGoCatalogModel::class.java) as SparGoCatalogModel,
        targetScope.getInstance(CatalogMainModel::class.java) as CatalogMainModel,
        targetScope.getInstance(ShoppingCartCatalogModel::class.java) as ShoppingCartCatalogModel,
        targetScope.getInstance(ResourceReader::class.java) as ResourceReader,
        targetScope.getInstance(AnalyticsService::class.java) as AnalyticsService,
        targetScope.getInstance(PermissionsPersistence::class.java) as PermissionsPersistence,
        targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>,
        targetScope.getInstance(GoProductItemToUiTransformer::class.java) as GoProductItemToUiTransformer,
        targetScope.getInstance(AddressSuggestModel::class.java) as AddressSuggestModel,
        targetScope.getInstance(ShopTabRouter::class.java) as ShopTabRouter,
        targetScope.getInstance(MarketPlaceConfig::class.java) as MarketPlaceConfig)
  }

  /**
   * Returns the scope it was given, so every dependency comes from whichever scope asked for the
   * presenter rather than from a named parent scope.
   */
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  /**
   * False together with getTargetScope returning its input keeps the presenter unbound to any
   * particular scope.
   */
  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  /**
   * False here and in hasProvidesSingletonAnnotation means nothing marks the presenter as one
   * shared instance.
   */
  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
