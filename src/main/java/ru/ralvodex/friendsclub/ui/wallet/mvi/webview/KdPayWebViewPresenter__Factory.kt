/*
 * Builds a KdPayWebViewPresenter for Toothpick by pulling its five dependencies from the given
 * scope in constructor order and passing them straight in. getTargetScope returns the caller's
 * scope unchanged, so every lookup happens there. All annotation flags report false, so the
 * presenter is neither scoped, singleton nor releasable.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.webview

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ConnectivityService
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import toothpick.Factory
import toothpick.Scope

class KdPayWebViewPresenter__Factory : Factory<KdPayWebViewPresenter> {

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): KdPayWebViewPresenter {
    val param1 = getTargetScope(scope).getInstance<AppSchedulers>(AppSchedulers::class.java)
    val param2 = getTargetScope(scope).getInstance<ResourceReader>(ResourceReader::class.java)
    // A class literal cannot carry type arguments, so the raw Router is cast to the generic type
    // the constructor expects.
    val param3 = getTargetScope(scope).getInstance(Router::class.java) as Router<Route, RouteContext>
    val param4 = getTargetScope(scope).getInstance<ConnectivityService>(ConnectivityService::class.java)
    // Params holds the page URL, so it has to be available in this scope before the presenter is
    // created.
    val param5 = getTargetScope(scope).getInstance<KdPayWebViewScreen.Params>(KdPayWebViewScreen.Params::class.java)
    return KdPayWebViewPresenter(param1, param2, param3, param4, param5)
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
