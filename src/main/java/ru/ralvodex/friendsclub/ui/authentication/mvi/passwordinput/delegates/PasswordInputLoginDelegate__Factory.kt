/*
 * Toothpick factory that builds a PasswordInputLoginDelegate, resolving the login model, the
 * recovery model and the router from the scope it is asked to create in.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput.delegates

import toothpick.Factory
import toothpick.Scope

class PasswordInputLoginDelegate__Factory : Factory<PasswordInputLoginDelegate> {
  override fun createInstance(scope: Scope): PasswordInputLoginDelegate {
    // The target scope is the given scope itself, so all three lookups use the caller's scope.
    val targetScope = getTargetScope(scope)
    val loginModel = targetScope.getInstance(ru.ralvodex.friendsclub.domain.authentication.login.LoginModel::class.java) as ru.ralvodex.friendsclub.domain.authentication.login.LoginModel
    val recoveryModel = targetScope.getInstance(ru.ralvodex.friendsclub.domain.authentication.passwordrecovery.PasswordRecoveryModel::class.java) as ru.ralvodex.friendsclub.domain.authentication.passwordrecovery.PasswordRecoveryModel
    // The Router is looked up by its raw class. The cast to Router<Route, RouteContext> is
    // unchecked under erasure, so a wrong type argument is not caught here.
    val router = targetScope.getInstance(ru.ralvodex.base.ui.mvi.core.routing.Router::class.java) as ru.ralvodex.base.ui.mvi.core.routing.Router<ru.ralvodex.base.ui.mvi.core.routing.Route, ru.ralvodex.base.ui.mvi.core.routing.RouteContext>
    // Arguments follow the constructor's order: login model, recovery model, router.
    return PasswordInputLoginDelegate(loginModel, recoveryModel, router)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  /**
   * With every annotation flag false, Toothpick treats the delegate as unscoped and creates a new
   * one for each lookup.
   */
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
