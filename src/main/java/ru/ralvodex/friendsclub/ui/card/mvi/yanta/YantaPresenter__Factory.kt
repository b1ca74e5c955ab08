/*
 * Builds a YantaPresenter for the Toothpick injector: createInstance resolves each constructor
 * argument from the scope and passes them in the constructor's declared order. Every flag method
 * returns false, reporting that YantaPresenter carries no scope, singleton or releasable
 * annotation.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.yanta

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ConnectivityService
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import toothpick.Factory
import toothpick.Scope

class YantaPresenter__Factory : Factory<YantaPresenter> {
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  /**
   * Returns the given scope unchanged, so the dependencies come from whichever scope asked for the
   * presenter.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): YantaPresenter {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    val param2 = targetScope.getInstance(YantaScreen.Params::class.java) as YantaScreen.Params
    val param3 = targetScope.getInstance(ResourceReader::class.java) as ResourceReader
    val param4 = targetScope.getInstance(ConnectivityService::class.java) as ConnectivityService
    // Router::class.java is the raw class, so this cast is unchecked and the type arguments are
    // not verified at runtime.
    val param5 = targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>
    return YantaPresenter(param1, param2, param3, param4, param5)
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
