/*
 * Builds MorePresenter for Toothpick, resolving each constructor dependency from the scope it is
 * given, in the same order as the constructor parameters. getTargetScope returns that scope
 * unchanged, so every dependency comes from the caller's scope. All annotation flags report false,
 * so the factory declares no scope, singleton or releasable binding for the presenter.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.more

import toothpick.Factory
import toothpick.Scope

class MorePresenter__Factory : Factory<MorePresenter> {

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): MorePresenter {
    val targetScope = getTargetScope(scope)
    return ru.ralvodex.friendsclub.ui.card.mvi.more.MorePresenter(
        targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java),
        targetScope.getInstance(ru.ralvodex.base.domain.core.util.config.ConfigApp::class.java),
        targetScope.getInstance(ru.ralvodex.base.core.util.ConnectivityService::class.java),
        targetScope.getInstance(ru.ralvodex.base.ui.mvi.core.routing.Router::class.java) as ru.ralvodex.base.ui.mvi.core.routing.Router<ru.ralvodex.base.ui.mvi.core.routing.Route, ru.ralvodex.base.ui.mvi.core.routing.RouteContext>,
        targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader::class.java),
        targetScope.getInstance(ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel::class.java),
        targetScope.getInstance(ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService::class.java)
    )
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
}
