/*
 * Builds UpreadInterceptor for Toothpick. createInstance resolves the schedulers, deeplinks model
 * and router by type, and the two models by the names "wallet" and "upread". It then passes them
 * to the constructor in its parameter order. Those names match the constructor's @Named qualifiers
 * and must be kept in step with them.
 */
package ru.ralvodex.friendsclub.domain.wallet.interceptor

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.wallet.UpreadModel
import ru.ralvodex.friendsclub.domain.wallet.WalletModel

import toothpick.Factory
import toothpick.Scope

/**
 * Needed because Router is looked up by its raw class and cast to Router<Route, RouteContext>, a
 * cast the runtime cannot check.
 */
@Suppress("unchecked_cast")
class UpreadInterceptor__Factory : Factory<UpreadInterceptor> {
  override fun createInstance(scope: Scope): UpreadInterceptor {
    val targetScope = getTargetScope(scope)
    val appSchedulers = targetScope.getInstance(AppSchedulers::class.java) as ru.ralvodex.base.core.util.AppSchedulers
    val deeplinksModel = targetScope.getInstance(DeeplinksModel::class.java) as ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
    val router = targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>
    val walletModel = targetScope.getInstance(WalletModel::class.java, "wallet") as ru.ralvodex.friendsclub.domain.wallet.WalletModel
    val upreadModel = targetScope.getInstance(UpreadModel::class.java, "upread") as ru.ralvodex.friendsclub.domain.wallet.UpreadModel
    val upreadInterceptor = UpreadInterceptor(appSchedulers, deeplinksModel, router, walletModel, upreadModel)
    return upreadInterceptor
  }

  /**
   * Returns the caller's scope unchanged, so dependencies are resolved in whatever scope asks for
   * the instance.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every annotation flag here is false, so the factory marks the interceptor as neither
   * singleton, scoped nor releasable. Each createInstance call constructs a new one.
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
