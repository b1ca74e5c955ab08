/*
 * Toothpick factory that builds a WalletSettingsPresenter, pulling each of its seven constructor
 * dependencies from the scope it is given. Every annotation query below returns false, so the
 * presenter is not held by any scope and each createInstance call builds a new one.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.settings

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.BiometricAuth
import ru.ralvodex.base.domain.core.util.config.ConfigApp
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.biometric.BiometricModel

import toothpick.Factory
import toothpick.Scope

public class WalletSettingsPresenter__Factory : Factory<WalletSettingsPresenter> {
  public override fun createInstance(scope: Scope): WalletSettingsPresenter {
    val targetScope = getTargetScope(scope)
    // Lookups follow constructor order; the String is found by type alone, and the raw Router
    // result is cast to its Route and RouteContext type arguments, which erasure keeps from the
    // lookup.
    return WalletSettingsPresenter(targetScope.getInstance(AppSchedulers::class.java), targetScope.getInstance(String::class.java), targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>, targetScope.getInstance(DynamicResourceReader::class.java), targetScope.getInstance(BiometricModel::class.java), targetScope.getInstance(BiometricAuth::class.java), targetScope.getInstance(ConfigApp::class.java))
  }

  /**
   * Uses the caller's scope unchanged.
   */
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
