/*
 * A Toothpick factory that builds the presenter by resolving its four constructor arguments from
 * the scope it is given. getTargetScope returns that same scope, and every annotation check
 * returns false, so each request creates a fresh presenter.
 */
package com.selsalix.ui_scan_and_go.onboarding

import com.selsalix.domain_scan_and_go.onboarding.ScanGoOnboardingModel
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import toothpick.Factory
import toothpick.Scope

class ScanGoOnboardingPresenter__Factory : Factory<ScanGoOnboardingPresenter> {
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): ScanGoOnboardingPresenter {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(AppSchedulers::class.java)
    val param2 = targetScope.getInstance(ScanGoOnboardingModel::class.java)
    // The Router is looked up by its raw class, so the generic arguments are lost and are restored
    // by an unchecked cast.
    val param3 = targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>
    val param4 = targetScope.getInstance(ScanGoOnboardingKey::class.java)
    return ScanGoOnboardingPresenter(param1, param2, param3, param4)
  }
}
