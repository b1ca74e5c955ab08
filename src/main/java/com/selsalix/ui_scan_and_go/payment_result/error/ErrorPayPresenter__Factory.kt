/*
 * Lets Toothpick build the presenter by resolving the schedulers, the router and the error key
 * from the requesting scope. getTargetScope returns that scope unchanged.
 */
package com.selsalix.ui_scan_and_go.payment_result.error

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.Factory
import toothpick.Scope

class ErrorPayPresenter__Factory : Factory<ErrorPayPresenter> {
  override fun createInstance(scope: Scope): ErrorPayPresenter {
    val targetScope = getTargetScope(scope)
    @Suppress("UNCHECKED_CAST") val param1 = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    // This cast is unchecked because the router's generic arguments are erased at runtime.
    @Suppress("UNCHECKED_CAST") val param2 = targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>
    @Suppress("UNCHECKED_CAST") val param3 = targetScope.getInstance(ErrorPayKey::class.java) as ErrorPayKey
    return ErrorPayPresenter(param1, param2, param3)
  }

  override fun getTargetScope(scope: Scope) : Scope {
    return scope
  }

  /**
   * All annotation flags report false, so Toothpick treats the presenter as unscoped and neither a
   * singleton nor releasable.
   */
  override fun hasReleasableAnnotation() : Boolean {
    return false
  }

  override fun hasSingletonAnnotation() : Boolean {
    return false
  }

  override fun hasScopeAnnotation() : Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation() : Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation() : Boolean {
    return false
  }
}
