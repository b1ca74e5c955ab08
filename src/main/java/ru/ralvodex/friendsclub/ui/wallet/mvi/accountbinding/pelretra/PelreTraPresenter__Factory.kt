/*
 * Builds PelreTraPresenter for the Toothpick injector by taking each constructor argument from the
 * given scope, in constructor order. WalletModel is fetched under the name "interceptor" to match
 * the @Named parameter. Every annotation flag returns false and the target scope is the caller's
 * own scope, so each request creates a new presenter.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.pelretra

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import toothpick.Factory
import toothpick.Scope

/**
 * The unchecked cast is needed because Router is looked up by its raw class and then cast to
 * Router<Route, RouteContext>; the generic arguments are erased, so a mismatch would only fail
 * later.
 */
@Suppress("ClassName", "UNCHECKED_CAST")
class PelreTraPresenter__Factory : Factory<PelreTraPresenter> {

  override fun createInstance(scope: Scope): PelreTraPresenter {
    val targetScope = getTargetScope(scope)
    return PelreTraPresenter(targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers, targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>, targetScope.getInstance(DynamicResourceReader::class.java) as DynamicResourceReader, targetScope.getInstance(PelreTraScreen.Params::class.java) as PelreTraScreen.Params, targetScope.getInstance(WalletModel::class.java, "interceptor") as WalletModel, targetScope.getInstance(AnalyticsService::class.java) as AnalyticsService)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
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
}
