/*
 * Builds GamingPresenter for the Toothpick injector. createInstance looks up each of the six
 * constructor dependencies in the scope by class and passes them in constructor order. The target
 * scope is simply the scope passed in. Every annotation query returns false, so no singleton,
 * scope or releasable handling applies, and each call creates a new presenter.
 */
package ru.ralvodex.friendsclub.ui.gaming.mvi.home

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.gaming.ModelGaming
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService

import toothpick.Factory
import toothpick.Scope

class GamingPresenter__Factory : Factory<GamingPresenter> {

  override fun createInstance(scope: Scope): GamingPresenter {
    var param1: AppSchedulers
    var param2: ResourceReader
    var param3: ru.ralvodex.friendsclub.domain.gaming.ModelGaming
    var param4: Router<Route, RouteContext>
    var param5: AnalyticsService
    var param6: DeeplinksModel
    val targetScope = getTargetScope(scope)
    param1 = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    param2 = targetScope.getInstance(ResourceReader::class.java) as ResourceReader
    param3 = targetScope.getInstance(ru.ralvodex.friendsclub.domain.gaming.ModelGaming::class.java) as ru.ralvodex.friendsclub.domain.gaming.ModelGaming
    // Router is looked up by its raw class, so the Route and RouteContext type arguments are
    // asserted only by the unchecked cast.
    param4 = targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>
    param5 = targetScope.getInstance(AnalyticsService::class.java) as AnalyticsService
    param6 = targetScope.getInstance(DeeplinksModel::class.java) as DeeplinksModel
    return ru.ralvodex.friendsclub.ui.gaming.mvi.home.GamingPresenter(param1, param2, param3, param4, param5, param6)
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


  override fun hasSingletonAnnotation(): Boolean {
    return false
  }


  override fun hasScopeAnnotation(): Boolean {
    return false
  }


  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

}
