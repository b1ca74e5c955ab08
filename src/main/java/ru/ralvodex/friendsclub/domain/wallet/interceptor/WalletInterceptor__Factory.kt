/*
 * Toothpick factory that builds WalletInterceptor from the caller's scope. The schedulers,
 * deeplinks model and router are looked up by type, and the wallet model by the name "wallet", the
 * qualifier the constructor declares. Unlike the other interceptor factories here, it resolves one
 * named model only, since this constructor takes no second delegate.
 */
package ru.ralvodex.friendsclub.domain.wallet.interceptor

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.wallet.WalletModel

import toothpick.Factory
import toothpick.Scope

/**
 * Covers the unchecked cast of the raw Router lookup to its generic type.
 */
@Suppress("unchecked_cast")
class WalletInterceptor__Factory : Factory<WalletInterceptor> {
  override fun createInstance(scope: Scope): WalletInterceptor {
    val targetScope = getTargetScope(scope)
    val appSchedulers = targetScope.getInstance(AppSchedulers::class.java) as ru.ralvodex.base.core.util.AppSchedulers
    val deeplinksModel = targetScope.getInstance(DeeplinksModel::class.java) as ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
    val router = targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>
    val walletModel = targetScope.getInstance(WalletModel::class.java, "wallet") as ru.ralvodex.friendsclub.domain.wallet.WalletModel
    val walletInterceptor = WalletInterceptor(appSchedulers, deeplinksModel, router, walletModel)
    return walletInterceptor
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * With every flag false, nothing marks the result as singleton or scoped, and each
   * createInstance call constructs a new WalletInterceptor.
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
