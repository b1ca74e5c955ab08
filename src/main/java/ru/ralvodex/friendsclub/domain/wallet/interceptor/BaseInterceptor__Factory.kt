/*
 * Builds BaseInterceptor for Toothpick by resolving its four constructor arguments from the
 * requesting scope. It declares the class unscoped and non-singleton, so the factory keeps no
 * instance of its own.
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

class BaseInterceptor__Factory : Factory<BaseInterceptor> {

  override fun createInstance(scope: Scope): BaseInterceptor {
    val targetScope = getTargetScope(scope)
    val parentScope = targetScope
    val param1: AppSchedulers = parentScope.getInstance(AppSchedulers::class.java)
    // WalletModel is looked up by class alone, so this takes the unnamed binding of that type
    // rather than the one named wallet that BankBindingInterceptor__Factory requests.
    val param2: WalletModel = parentScope.getInstance(WalletModel::class.java)
    val param3: DeeplinksModel = parentScope.getInstance(DeeplinksModel::class.java)
    // This is the same unchecked cast as in the bank-binding factory, because Router::class.java
    // is the raw type.
    val param4: Router<Route, RouteContext> = parentScope.getInstance(Router::class.java) as Router<Route, RouteContext>
    return BaseInterceptor(param1 , param2 , param3 , param4 )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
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
