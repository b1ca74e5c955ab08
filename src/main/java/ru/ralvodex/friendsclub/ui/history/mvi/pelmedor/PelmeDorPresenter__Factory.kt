/*
 * Builds a PelmeDorPresenter for the Toothpick dependency injection library. createInstance
 * resolves six dependencies from the given scope and passes them to the constructor by position.
 * All the annotation flags return false, so Toothpick treats the presenter as neither singleton,
 * scoped nor releasable.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.pelmedor

import toothpick.Factory
import toothpick.Scope

class PelmeDorPresenter__Factory: Factory<ru.ralvodex.friendsclub.ui.history.mvi.pelmedor.PelmeDorPresenter> {
  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.ui.history.mvi.pelmedor.PelmeDorPresenter {
    val injector = getTargetScope(scope)
    // The Router is fetched by its raw class and cast to Router<Route, RouteContext>. Type erasure
    // makes this cast unchecked, which is why the warning is suppressed above.
    return ru.ralvodex.friendsclub.ui.history.mvi.pelmedor.PelmeDorPresenter(injector.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java), injector.getInstance(ru.ralvodex.friendsclub.ui.history.mvi.pelmedor.PelmeDorScreen.SharedParams::class.java), injector.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader::class.java), injector.getInstance(ru.ralvodex.base.core.util.ConnectivityService::class.java), injector.getInstance(ru.ralvodex.base.ui.mvi.core.routing.Router::class.java) as ru.ralvodex.base.ui.mvi.core.routing.Router<ru.ralvodex.base.ui.mvi.core.routing.Route, ru.ralvodex.base.ui.mvi.core.routing.RouteContext>, injector.getInstance(ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService::class.java))
  }

  /**
   * Returns the requesting scope unchanged, so the dependencies resolve from whichever scope asks
   * for the presenter.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
