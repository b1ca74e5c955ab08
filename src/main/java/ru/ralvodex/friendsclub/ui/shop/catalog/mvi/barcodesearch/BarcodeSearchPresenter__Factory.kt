/*
 * Builds BarcodeSearchPresenter for Toothpick by fetching each constructor dependency from the
 * scope in constructor order and casting it to the declared type. Every annotation flag returns
 * false, so the scope does not cache the result and each request gets a new presenter.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.barcodesearch

import toothpick.Factory
import toothpick.Scope

class BarcodeSearchPresenter__Factory : Factory<BarcodeSearchPresenter> {

  override fun createInstance(scope: Scope): BarcodeSearchPresenter {
    // Dependencies are resolved in the caller's own scope, since the target scope is the scope
    // passed in.
    val param1 = getTargetScope(scope)
    val param2 = param1.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java) as ru.ralvodex.base.core.util.AppSchedulers
    // The Router is looked up by its raw class; the cast's type arguments are not checked at
    // runtime.
    val param3 = param1.getInstance(ru.ralvodex.base.ui.mvi.core.routing.Router::class.java) as ru.ralvodex.base.ui.mvi.core.routing.Router<ru.ralvodex.friendsclub.ui.routing.SparRoute, ru.ralvodex.base.ui.mvi.core.routing.RouteContext>
    val param4 = param1.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader::class.java) as ru.ralvodex.base.domain.core.util.resources.ResourceReader
    val param5 = param1.getInstance(ru.ralvodex.friendsclub.domain.shop.search.main.SearchMainModel::class.java) as ru.ralvodex.friendsclub.domain.shop.search.main.SearchMainModel
    val param6 = param1.getInstance(ru.ralvodex.friendsclub.ui.shop.catalog.mvi.barcodesearch.BarcodeSearchScreen.Params::class.java) as ru.ralvodex.friendsclub.ui.shop.catalog.mvi.barcodesearch.BarcodeSearchScreen.Params
    return ru.ralvodex.friendsclub.ui.shop.catalog.mvi.barcodesearch.BarcodeSearchPresenter(param2, param3, param4, param5, param6)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
