/*
 * Creates OperationsPresenter for Toothpick, pulling eight dependencies out of the scope it is
 * given and passing them to the constructor in that order. getTargetScope returns its argument
 * unchanged, so every lookup in createInstance runs against the caller's own scope. Each
 * annotation query returns false, so the factory reports no scope, singleton or releasable
 * annotation for the presenter.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.operations

import toothpick.Factory
import toothpick.Scope

class OperationsPresenter__Factory : Factory<ru.ralvodex.friendsclub.ui.wallet.mvi.operations.OperationsPresenter> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.ui.wallet.mvi.operations.OperationsPresenter {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java) as ru.ralvodex.base.core.util.AppSchedulers
    // The lookup uses the raw Router class, so the cast to Router<Route, RouteContext> is
    // unchecked and a binding with other type arguments would only fail later, at use.
    val param2 = targetScope.getInstance(ru.ralvodex.base.ui.mvi.core.routing.Router::class.java) as ru.ralvodex.base.ui.mvi.core.routing.Router<ru.ralvodex.base.ui.mvi.core.routing.Route, ru.ralvodex.base.ui.mvi.core.routing.RouteContext>
    // This is a named lookup: only a WalletHistoryModel bound under the name "interceptor"
    // satisfies it, and an unnamed binding does not match.
    val param3 = targetScope.getInstance(ru.ralvodex.friendsclub.domain.wallet.WalletHistoryModel::class.java, "interceptor") as ru.ralvodex.friendsclub.domain.wallet.WalletHistoryModel
    val param4 = targetScope.getInstance(ru.ralvodex.base.domain.core.util.config.ConfigApp::class.java) as ru.ralvodex.base.domain.core.util.config.ConfigApp
    val param5 = targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader::class.java) as ru.ralvodex.base.domain.core.util.resources.ResourceReader
    // Params carries this screen's start arguments, so it must be bound in the scope before the
    // presenter is created.
    val param6 = targetScope.getInstance(ru.ralvodex.friendsclub.ui.wallet.mvi.operations.OperationsScreen.Params::class.java) as ru.ralvodex.friendsclub.ui.wallet.mvi.operations.OperationsScreen.Params
    val param7 = targetScope.getInstance(ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel::class.java) as ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
    val param8 = targetScope.getInstance(ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService::class.java) as ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
    // The order here must match the presenter constructor's parameter order, since several
    // arguments are told apart only by position.
    return ru.ralvodex.friendsclub.ui.wallet.mvi.operations.OperationsPresenter(param1, param2, param3, param4, param5, param6, param7, param8)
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

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
