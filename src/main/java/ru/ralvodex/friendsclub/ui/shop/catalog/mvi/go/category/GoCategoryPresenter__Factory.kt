/*
 * Builds a GoCategoryPresenter for the Toothpick dependency-injection library by resolving each of
 * its six constructor dependencies from the scope it is handed. createInstance first asks
 * getTargetScope which scope to search, then looks up every dependency there in turn. The flag
 * methods below tell Toothpick how to treat the instances it gets back.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.friendsclub.data.storage.persistence.PermissionsPersistence
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.Factory
import toothpick.Scope

class GoCategoryPresenter__Factory : Factory<GoCategoryPresenter> {
  override fun createInstance(scope: Scope): GoCategoryPresenter {
    // getTargetScope returns the scope unchanged, so every lookup runs in the caller's own scope
    // and whatever it inherits from its parents.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(AppSchedulers::class.java) 
    val param2 = targetScope.getInstance(ShoppingCartCatalogModel::class.java) 
    val param3 = targetScope.getInstance(PermissionsPersistence::class.java) 
    val param4 = targetScope.getInstance(SparGoCatalogModel::class.java) 
    val param5 = targetScope.getInstance(ResourceReader::class.java) 
    // The lookup is by the raw Router class because generic type arguments are erased at runtime,
    // so the cast to Router<SparRoute, RouteContext> is unchecked.
    val param6 = targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext> 
    // Arguments are passed by position, so their order must match the presenter constructor's
    // parameter order.
    return GoCategoryPresenter(param1, param2, param3, param4, param5, param6)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five flags return false, so Toothpick treats the presenter as unscoped and does not cache
   * it as a singleton.
   */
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
