/*
 * Builds BankBindingInterceptor for Toothpick by pulling each constructor argument from the
 * requesting scope in declaration order. It reports that the class has no scope, singleton or
 * releasable annotations.
 */
package ru.ralvodex.friendsclub.domain.wallet.interceptor

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.wallet.BankBindingModel
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import toothpick.Factory
import toothpick.Scope

class BankBindingInterceptor__Factory : Factory<BankBindingInterceptor> {

  override fun createInstance(scope: Scope): BankBindingInterceptor {
    val targetScope = getTargetScope(scope)
    val parentScope = targetScope
    val param1: AppSchedulers = parentScope.getInstance(AppSchedulers::class.java)
    val param2: DeeplinksModel = parentScope.getInstance(DeeplinksModel::class.java)
    // Class literals erase generics, so the router is fetched through the raw Router class and
    // cast unchecked to the parameterized type.
    val param3: Router<Route, RouteContext> = parentScope.getInstance(Router::class.java) as Router<Route, RouteContext>
    // These named lookups mirror the constructor's @Named qualifiers and pick the bindings
    // registered as wallet and bank_binding.
    val param4 = parentScope.getInstance(WalletModel::class.java, "wallet") 
    val param5 = parentScope.getInstance(BankBindingModel::class.java, "bank_binding") 
    return BankBindingInterceptor(param1 , param2 , param3 , param4 , param5 )
  }

  /**
   * Returning the incoming scope means the instance is built in whichever scope requested it.
   */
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
