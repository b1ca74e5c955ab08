/*
 * Builds SetsPresenter for Toothpick by resolving each of its seven constructor dependencies by
 * type from the given scope. The factory reports no scope, singleton or releasable annotations.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.sets

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.sale.SaleModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.Factory
import toothpick.Scope

class SetsPresenter__Factory : Factory<SetsPresenter> {

  /**
   * Returns the caller's scope unchanged, so every dependency resolves there.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): SetsPresenter {
    val targetScope = getTargetScope(scope)
    // Arguments follow the constructor order. The String becomes parentScopeName purely by type,
    // and the raw Router is cast to Router<SparRoute, RouteContext> without a check.
    return SetsPresenter(
      targetScope.getInstance(AppSchedulers::class.java),
      targetScope.getInstance(String::class.java),
      targetScope.getInstance(SetsScreen.Params::class.java),
      targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>,
      targetScope.getInstance(ResourceReader::class.java),
      targetScope.getInstance(AnalyticsService::class.java),
      targetScope.getInstance(SaleModel::class.java)
    )
  }

  /**
   * These five flags are all false, so no annotation-driven caching or release is declared for the
   * presenter.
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
