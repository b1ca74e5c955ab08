/*
 * Builds a WalletSettingsInterceptor for the Toothpick injector by pulling its five constructor
 * dependencies from the scope passed in.
 */
package ru.ralvodex.friendsclub.domain.wallet.interceptor

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel
import toothpick.Factory
import toothpick.Scope

class WalletSettingsInterceptor__Factory : Factory<WalletSettingsInterceptor> {
  public override fun createInstance(scope: Scope): WalletSettingsInterceptor {
     val targetScope = getTargetScope(scope)
     // WalletModel and WalletSettingsModel are looked up by the names "wallet" and
     // "wallet_settings", so the scope must hold bindings under exactly those names for this
     // lookup to succeed.
     return WalletSettingsInterceptor(targetScope.getInstance(AppSchedulers::class.java), targetScope.getInstance(DeeplinksModel::class.java), targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>, targetScope.getInstance(WalletModel::class.java, "wallet"), targetScope.getInstance(WalletSettingsModel::class.java, "wallet_settings"))
  }

  public override fun getTargetScope(scope: Scope): Scope {
     return scope
  }

  /**
   * Every flag here returns false, so Toothpick gets no scope or singleton rule from this factory
   * and caches nothing itself.
   */
  public override fun hasReleasableAnnotation(): Boolean {
     return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
     return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
     return false
  }

  public override fun hasScopeAnnotation(): Boolean {
     return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
     return false
  }
}
