/*
 * Creates TicketPresenter objects for the Toothpick injector by pulling each constructor
 * dependency from a scope. createInstance resolves the target scope, which is just the scope
 * passed in, then fetches nine bindings from it, from schedulers through TicketScreen.Params, and
 * casts each to its declared type. The flag methods all return false, marking this as a provider
 * with no scope, singleton or releasable annotation.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.tickets.ModelTickets
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.BarcodeRenderer
import toothpick.Factory
import toothpick.Scope

class TicketPresenter__Factory : Factory<TicketPresenter> {
  /**
   * getInstance returns a raw Router, so the cast to Router<Route, RouteContext> is unchecked, and
   * this suppresses that warning.
   */
  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): TicketPresenter {
    val targetScope = getTargetScope(scope)
    // The arguments follow the presenter's constructor order, so adding or reordering a
    // constructor parameter means editing this list too.
    return TicketPresenter(targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers,
        targetScope.getInstance(ResourceReader::class.java) as ResourceReader,
        targetScope.getInstance(ModelTickets::class.java) as ModelTickets,
        targetScope.getInstance(ProfileModel::class.java) as ProfileModel,
        targetScope.getInstance(BarcodeRenderer::class.java) as BarcodeRenderer,
        targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>,
        targetScope.getInstance(DeeplinksModel::class.java) as DeeplinksModel,
        targetScope.getInstance(AnalyticsService::class.java) as AnalyticsService,
        targetScope.getInstance(TicketScreen.Params::class.java) as TicketScreen.Params)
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

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
