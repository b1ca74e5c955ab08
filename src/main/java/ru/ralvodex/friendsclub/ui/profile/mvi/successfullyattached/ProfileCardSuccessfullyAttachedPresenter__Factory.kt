/*
 * Toothpick factory that builds the presenter from the scope it is given, taking schedulers and
 * the router from that scope. Every annotation flag reports false, so the factory declares no
 * singleton, releasable or scope binding.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.successfullyattached

import toothpick.Factory
import toothpick.Scope

class ProfileCardSuccessfullyAttachedPresenter__Factory : Factory<ProfileCardSuccessfullyAttachedPresenter> {

  override fun createInstance(scope: Scope): ProfileCardSuccessfullyAttachedPresenter {
    val targetScope = getTargetScope(scope)
    // The router is looked up by raw class and then cast to the generic type the constructor
    // expects; generic erasure means the type arguments are not checked at runtime.
    return ProfileCardSuccessfullyAttachedPresenter(targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java), targetScope.getInstance(ru.ralvodex.base.ui.mvi.core.routing.Router::class.java) as ru.ralvodex.base.ui.mvi.core.routing.Router<ru.ralvodex.base.ui.mvi.core.routing.Route, ru.ralvodex.base.ui.mvi.core.routing.RouteContext>)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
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

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
