/*
 * A Toothpick factory that builds the presenter by looking up AppSchedulers and Router in the
 * requesting scope and passing them to the constructor in that order. getTargetScope returns the
 * scope it is given, so dependencies resolve from where the presenter is requested. Every
 * annotation flag returns false, so the instance is not cached as a singleton or releasable.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.unavailable

import toothpick.Factory
import toothpick.Scope

class WalletUnavailablePresenter__Factory : Factory<ru.ralvodex.friendsclub.ui.wallet.mvi.unavailable.WalletUnavailablePresenter> {
  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.ui.wallet.mvi.unavailable.WalletUnavailablePresenter {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java) as ru.ralvodex.base.core.util.AppSchedulers
    // Generic erasure means the Route and RouteContext type arguments are not checked at runtime.
    val param2 = targetScope.getInstance(ru.ralvodex.base.ui.mvi.core.routing.Router::class.java) as ru.ralvodex.base.ui.mvi.core.routing.Router<ru.ralvodex.base.ui.mvi.core.routing.Route, ru.ralvodex.base.ui.mvi.core.routing.RouteContext>
    return ru.ralvodex.friendsclub.ui.wallet.mvi.unavailable.WalletUnavailablePresenter(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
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

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
