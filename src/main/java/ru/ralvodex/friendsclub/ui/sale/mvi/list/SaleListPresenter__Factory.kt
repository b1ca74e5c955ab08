/*
 * Builds a SaleListPresenter from a Toothpick scope by looking up each constructor dependency in
 * the order the constructor takes them. It reports no scope, singleton or releasable annotation,
 * and getTargetScope returns the given scope unchanged, so each call resolves from the scope it is
 * handed.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.list

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.sale.SaleModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.Factory
import toothpick.Scope

class SaleListPresenter__Factory : Factory<SaleListPresenter> {

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): SaleListPresenter {
    val targetScope = getTargetScope(scope)
    val schedulers = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    // The scope name comes from a String binding, which must exist in the scope or the lookup
    // fails.
    val scopeName = targetScope.getInstance(String::class.java) as String
    val saleModel = targetScope.getInstance(SaleModel::class.java) as SaleModel
    // The suppression covers the unchecked cast of the raw Router to Router<SparRoute,
    // RouteContext>.
    @Suppress("UNCHECKED_CAST")
    val router = targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>
    val resourceReader = targetScope.getInstance(ResourceReader::class.java) as ResourceReader
    val deeplinksModel = targetScope.getInstance(DeeplinksModel::class.java) as DeeplinksModel
    val analyticsService = targetScope.getInstance(AnalyticsService::class.java) as AnalyticsService
    // The order must stay schedulers, scope name, model, router, reader, deeplinks, analytics, to
    // match the constructor and createPresenter in the controller.
    return SaleListPresenter(schedulers, scopeName, saleModel, router, resourceReader, deeplinksModel, analyticsService)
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
