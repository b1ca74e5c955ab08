/*
 * Toothpick factory for WalletHistoryInterceptor. createInstance pulls the schedulers, deeplinks
 * model and router from the scope by type, and the two models by the names "wallet" and
 * "wallet_history". Those names match the constructor's @Named qualifiers, and it then calls the
 * constructor with all five in order.
 */
package ru.ralvodex.friendsclub.domain.wallet.interceptor

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.wallet.WalletHistoryModel
import ru.ralvodex.friendsclub.domain.wallet.WalletModel

import toothpick.Factory
import toothpick.Scope

/**
 * Suppresses the warning from casting the raw Router lookup to Router<Route, RouteContext>, which
 * cannot be checked at runtime.
 */
@Suppress("unchecked_cast")
class WalletHistoryInterceptor__Factory : Factory<WalletHistoryInterceptor> {
  override fun createInstance(scope: Scope): WalletHistoryInterceptor {
    val targetScope = getTargetScope(scope)
    val appSchedulers = targetScope.getInstance(AppSchedulers::class.java) as ru.ralvodex.base.core.util.AppSchedulers
    val deeplinksModel = targetScope.getInstance(DeeplinksModel::class.java) as ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
    val router = targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>
    val walletModel = targetScope.getInstance(WalletModel::class.java, "wallet") as ru.ralvodex.friendsclub.domain.wallet.WalletModel
    val walletHistoryModel = targetScope.getInstance(WalletHistoryModel::class.java, "wallet_history") as ru.ralvodex.friendsclub.domain.wallet.WalletHistoryModel
    val walletHistoryInterceptor = WalletHistoryInterceptor(appSchedulers, deeplinksModel, router, walletModel, walletHistoryModel)
    return walletHistoryInterceptor
  }

  /**
   * Lookups use exactly the scope passed to createInstance, since no parent or child scope is
   * chosen here.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five flags are false, so no singleton, scope or releasable marking applies, and each
   * createInstance call returns a fresh interceptor.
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
