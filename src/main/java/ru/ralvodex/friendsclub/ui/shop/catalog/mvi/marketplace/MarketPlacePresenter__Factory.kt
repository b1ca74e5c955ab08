/*
 * Builds MarketPlacePresenter for Toothpick by resolving its seven constructor dependencies from
 * the scope it is given. Every annotation flag returns false, so the presenter is not bound to a
 * scope or kept as a singleton, and each createInstance call constructs a new one.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.main.RProcModel
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModel
import ru.ralvodex.friendsclub.ui.routing.ShopTabRouter

import toothpick.Factory
import toothpick.Scope

@Suppress("CONTEXT_RECEIVERS_DEPRECATED")
class MarketPlacePresenter__Factory : Factory<MarketPlacePresenter> {

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  /**
   * With no scope annotation, the presenter resolves from the scope it was requested in.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Dependencies are fetched in constructor order and passed positionally, so their order must
   * match the constructor's.
   */
  override fun createInstance(scope: Scope): MarketPlacePresenter {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    val param2 = targetScope.getInstance(ResourceReader::class.java) as ResourceReader
    // Router is looked up by its raw class, and the generic arguments come only from the cast.
    val param3 = targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>
    val param4 = targetScope.getInstance(ShopTabRouter::class.java) as ShopTabRouter
    val param5 = targetScope.getInstance(SparGoCatalogModel::class.java) as SparGoCatalogModel
    val param6 = targetScope.getInstance(RProcModel::class.java) as RProcModel
    val param7 = targetScope.getInstance(DeeplinksModel::class.java) as DeeplinksModel
    return MarketPlacePresenter(param1, param2, param3, param4, param5, param6, param7)
  }
}
