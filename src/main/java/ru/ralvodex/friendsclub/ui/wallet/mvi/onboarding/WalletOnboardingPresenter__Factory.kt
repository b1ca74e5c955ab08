/*
 * Toothpick factory for WalletOnboardingPresenter. It reports no scope, singleton or releasable
 * annotations, so it works in whatever scope it is given, and each createInstance call builds a
 * new presenter.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.onboarding

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router

import toothpick.Factory
import toothpick.Scope

@SuppressWarnings("unchecked")
class WalletOnboardingPresenter__Factory : Factory<WalletOnboardingPresenter> {
  /**
   * Returns the given scope unchanged, since the presenter carries no scope annotation.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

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

  override fun createInstance(scope: Scope): WalletOnboardingPresenter {
    val scopeWithoutAnnotations = getTargetScope(scope)
    // Each constructor argument is looked up by class in the target scope; the scope name is
    // whatever String binding that scope provides.
    return WalletOnboardingPresenter(
        scopeWithoutAnnotations.getInstance(AppSchedulers::class.java) as AppSchedulers,
        scopeWithoutAnnotations.getInstance(String::class.java) as String,
        scopeWithoutAnnotations.getInstance(DynamicResourceReader::class.java) as DynamicResourceReader,
        scopeWithoutAnnotations.getInstance(Router::class.java) as Router<ru.ralvodex.base.ui.mvi.core.routing.Route, RouteContext>)
  }
}
