/*
 * Toothpick factory that builds a PasswordInputRecoveryDelegate, resolving the recovery model and
 * the router from the scope it is asked to create in.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput.delegates

import toothpick.Factory
import toothpick.Scope

class PasswordInputRecoveryDelegate__Factory : Factory<PasswordInputRecoveryDelegate> {
  override fun createInstance(scope: Scope): PasswordInputRecoveryDelegate {
    // getTargetScope returns the given scope unchanged, so both lookups use the caller's scope.
    val targetScope = getTargetScope(scope)
    val recoveryModel = targetScope.getInstance(ru.ralvodex.friendsclub.domain.authentication.passwordrecovery.PasswordRecoveryModel::class.java) as ru.ralvodex.friendsclub.domain.authentication.passwordrecovery.PasswordRecoveryModel
    // The raw Router lookup is cast unchecked to Router<Route, RouteContext>, so a wrong type
    // argument goes unnoticed here.
    val router = targetScope.getInstance(ru.ralvodex.base.ui.mvi.core.routing.Router::class.java) as ru.ralvodex.base.ui.mvi.core.routing.Router<ru.ralvodex.base.ui.mvi.core.routing.Route, ru.ralvodex.base.ui.mvi.core.routing.RouteContext>
    return PasswordInputRecoveryDelegate(recoveryModel, router)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All annotation flags are false, so Toothpick does not cache the delegate and builds a new one
   * per lookup.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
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
}
