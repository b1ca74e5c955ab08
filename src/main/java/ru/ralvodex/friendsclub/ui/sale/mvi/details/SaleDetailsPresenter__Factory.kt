/*
 * Builds a SaleDetailsPresenter for Toothpick by resolving eight dependencies from the scope
 * passed to createInstance. getTargetScope returns that scope unchanged, so every dependency comes
 * from the caller's scope. All five annotation flags return false, so nothing marks the presenter
 * as scoped, singleton or releasable.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.details

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.purchases.PurchasesModel
import ru.ralvodex.friendsclub.domain.sale.SaleModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class SaleDetailsPresenter__Factory : Factory<SaleDetailsPresenter> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): SaleDetailsPresenter {
    val targetScope = getTargetScope(scope)
    // The argument order must match the SaleDetailsPresenter constructor. The Router cast is
    // unchecked because generic arguments are erased at runtime, so getInstance can only return a
    // plain Router.
    return SaleDetailsPresenter(
       targetScope.getInstance(AppSchedulers::class.java),
       targetScope.getInstance(SaleDetailsKey::class.java),
       targetScope.getInstance(ResourceReader::class.java),
       targetScope.getInstance(SaleModel::class.java),
       targetScope.getInstance(PurchasesModel::class.java),
       targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>,
       targetScope.getInstance(DeeplinksModel::class.java),
       targetScope.getInstance(AnalyticsService::class.java)
    )
  }

  /**
   * This flag and the four below all return false.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
