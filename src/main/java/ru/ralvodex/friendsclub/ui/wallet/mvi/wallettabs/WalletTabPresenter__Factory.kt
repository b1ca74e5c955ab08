/*
 * Toothpick factory that builds WalletTabPresenter from a scope. Each constructor argument is
 * looked up by its class in the same scope, in constructor order. The flag methods report no
 * scope, singleton or releasable annotations.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.wallettabs

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.WalletTab
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class WalletTabPresenter__Factory : Factory<WalletTabPresenter> {

  override fun createInstance(scope: Scope): WalletTabPresenter {
    val targetScope = getTargetScope(scope)
    // The lookups must stay in the same order as WalletTabPresenter's constructor parameters.
    // Casts fail at runtime if a binding has a different type.
    return WalletTabPresenter(
        targetScope.getInstance(WalletTab::class.java) as WalletTab,
        targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers,
        targetScope.getInstance(AnalyticsService::class.java) as AnalyticsService,
        targetScope.getInstance(DeeplinksModel::class.java) as DeeplinksModel,
        targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    // The given scope is used as-is; lookups start from the caller's scope.
    return scope
  }

  /**
   * Every annotation flag below returns false, matching a class declared without those
   * annotations.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
