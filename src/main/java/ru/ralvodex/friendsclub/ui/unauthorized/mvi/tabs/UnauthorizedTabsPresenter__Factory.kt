/*
 * Toothpick factory that builds UnauthorizedTabsPresenter by resolving all seven constructor
 * dependencies from the given scope, in constructor parameter order.
 */
package ru.ralvodex.friendsclub.ui.unauthorized.mvi.tabs

import toothpick.Factory
import toothpick.Scope

class UnauthorizedTabsPresenter__Factory : Factory<ru.ralvodex.friendsclub.ui.unauthorized.mvi.tabs.UnauthorizedTabsPresenter> {
  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.ui.unauthorized.mvi.tabs.UnauthorizedTabsPresenter {
    val targetScope = getTargetScope(scope)
    return ru.ralvodex.friendsclub.ui.unauthorized.mvi.tabs.UnauthorizedTabsPresenter(targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java), targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader::class.java), targetScope.getInstance(ru.ralvodex.friendsclub.domain.notifications.NotificationsModel::class.java), targetScope.getInstance(ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService::class.java), targetScope.getInstance(ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel::class.java), targetScope.getInstance(ru.ralvodex.friendsclub.domain.core.TabChangeModel::class.java), targetScope.getInstance(ru.ralvodex.friendsclub.domain.launch.LaunchModel::class.java))
  }

  /**
   * Resolves dependencies from the caller's own scope rather than from a parent or annotated
   * scope.
   */
  override fun getTargetScope(scope: Scope) = scope

  /**
   * With every annotation flag false, instances are not bound to a scope and are not cached as
   * singletons or releasables, so each request yields a new presenter.
   */
  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

}
