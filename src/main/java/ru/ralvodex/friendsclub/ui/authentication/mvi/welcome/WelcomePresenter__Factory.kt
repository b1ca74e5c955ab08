/*
 * Toothpick factory that builds a WelcomePresenter. It asks the given scope for each of the seven
 * constructor dependencies, in constructor order. The generic Router type cannot be checked at
 * runtime, so its cast is unchecked and is suppressed. Every annotation flag returns false, and
 * getTargetScope returns the scope unchanged, so each call makes a new presenter in the caller's
 * scope.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.welcome

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.core.TabChangeModel
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.onboardings.ModelOnboardings
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import toothpick.Factory
import toothpick.Scope

class WelcomePresenter__Factory : Factory<WelcomePresenter> {

  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): WelcomePresenter {
    val targetScope = getTargetScope(scope)
    // Each lookup is by the raw class and then cast back, and Router is narrowed to Router<Route,
    // RouteContext>.
    return WelcomePresenter(targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers, targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>, targetScope.getInstance(AnalyticsService::class.java) as AnalyticsService, targetScope.getInstance(DeeplinksModel::class.java) as DeeplinksModel, targetScope.getInstance(DynamicResourceReader::class.java) as DynamicResourceReader, targetScope.getInstance(ModelOnboardings::class.java) as ModelOnboardings, targetScope.getInstance(TabChangeModel::class.java) as TabChangeModel)
  }

  override fun getTargetScope(scope: Scope): Scope {
    // No scope annotation is declared, so resolution happens in whatever scope requested the
    // instance.
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    // With both singleton flags false, the result is not cached.
    return false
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

}
