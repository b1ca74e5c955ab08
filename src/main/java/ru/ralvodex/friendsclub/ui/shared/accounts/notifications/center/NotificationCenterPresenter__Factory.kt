/*
 * Builds a NotificationCenterPresenter for the Toothpick injector. createInstance asks the target
 * scope for each of the six constructor dependencies in order and passes them straight to the
 * constructor. The target scope is the scope passed in, and every annotation flag returns false,
 * so the factory reports no scoping or singleton rule to Toothpick.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center

import toothpick.Factory
import toothpick.Scope

class NotificationCenterPresenter__Factory : Factory<ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.NotificationCenterPresenter> {
  override fun createInstance(scope: Scope): NotificationCenterPresenter {
    val targetScope = getTargetScope(scope)
    // Each getInstance call is looked up by class alone, so the runtime cannot check the cast to
    // Router<SparRoute, RouteContext>.
    return ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.NotificationCenterPresenter(targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java) as ru.ralvodex.base.core.util.AppSchedulers, targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader::class.java) as ru.ralvodex.base.domain.core.util.resources.ResourceReader, targetScope.getInstance(ru.ralvodex.base.ui.mvi.core.routing.Router::class.java) as ru.ralvodex.base.ui.mvi.core.routing.Router<ru.ralvodex.friendsclub.ui.routing.SparRoute, ru.ralvodex.base.ui.mvi.core.routing.RouteContext>, targetScope.getInstance(ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccount::class.java) as ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccount, targetScope.getInstance(ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel::class.java) as ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel, targetScope.getInstance(ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService::class.java) as ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService)
  }

  override fun getTargetScope(scope: Scope) = scope
  override fun hasReleasableAnnotation() = false
  override fun hasScopeAnnotation() = false
  override fun hasSingletonAnnotation() = false
  override fun hasProvidesReleasableAnnotation() = false
  override fun hasProvidesSingletonAnnotation() = false
}
