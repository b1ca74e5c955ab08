/*
 * Builds ProductRatingPresenter for Toothpick by resolving its six constructor dependencies from
 * the scope it is given, in constructor order, and passing them straight through. getTargetScope
 * returns that same scope, and every annotation flag is false, so the presenter is treated as
 * unscoped and neither singleton nor releasable.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.history.HistoryModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.Factory
import toothpick.Scope

class ProductRatingPresenter__Factory : Factory<ru.ralvodex.friendsclub.ui.history.mvi.rating.ProductRatingPresenter> {
  public override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.ui.history.mvi.rating.ProductRatingPresenter {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    // The scope needs an unqualified String binding; it becomes screenScopeName.
    val param2 = targetScope.getInstance(String::class.java) as String
    val param3 = targetScope.getInstance(HistoryModel::class.java) as HistoryModel
    val param4 = targetScope.getInstance(AnalyticsService::class.java) as AnalyticsService
    val param5 = targetScope.getInstance(ResourceReader::class.java) as ResourceReader
    // Router is looked up by its raw class, so its SparRoute and RouteContext type arguments are
    // not checked at runtime.
    val param6 = targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>
    return ru.ralvodex.friendsclub.ui.history.mvi.rating.ProductRatingPresenter(param1, param2, param3, param4, param5, param6)
  }

  override fun getTargetScope(scope: Scope): toothpick.Scope {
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

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
