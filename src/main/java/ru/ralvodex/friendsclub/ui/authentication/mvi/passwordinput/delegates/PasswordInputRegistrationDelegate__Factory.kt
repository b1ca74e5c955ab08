/*
 * Toothpick factory that builds a PasswordInputRegistrationDelegate, resolving the registration
 * model and the router from the scope it is asked to create in.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput.delegates

import toothpick.Factory
import toothpick.Scope

class PasswordInputRegistrationDelegate__Factory : Factory<PasswordInputRegistrationDelegate> {
  override fun createInstance(scope: Scope): PasswordInputRegistrationDelegate {
    // getTargetScope returns the given scope unchanged, so both lookups use the caller's scope.
    val targetScope = getTargetScope(scope)
    val registrationModel = targetScope.getInstance(ru.ralvodex.friendsclub.domain.authentication.registration.RegistrationModel::class.java) as ru.ralvodex.friendsclub.domain.authentication.registration.RegistrationModel
    // The raw Router lookup is cast unchecked to Router<Route, RouteContext>, so a wrong type
    // argument is not caught here.
    val router = targetScope.getInstance(ru.ralvodex.base.ui.mvi.core.routing.Router::class.java) as ru.ralvodex.base.ui.mvi.core.routing.Router<ru.ralvodex.base.ui.mvi.core.routing.Route, ru.ralvodex.base.ui.mvi.core.routing.RouteContext>
    return PasswordInputRegistrationDelegate(registrationModel, router)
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
   * All annotation flags are false, so Toothpick does not cache the delegate and builds a new one
   * per lookup.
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
