/*
 * Builds a CardDetailsPresenter for the Toothpick dependency injector. It looks up each of the
 * eight constructor dependencies in the scope it is given, including the screen's Params. It uses
 * no other scope and sets no scope, singleton or releasable flag.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.carddetails

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.ProfileUpdateModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.card.mvi.carddetails.mapper.StatusMapper
import toothpick.Factory
import toothpick.Scope

class CardDetailsPresenter__Factory : Factory<CardDetailsPresenter> {
  override fun createInstance(scope: Scope): CardDetailsPresenter {
    // getTargetScope returns the scope unchanged, so the Params and every other binding must
    // already be reachable from the caller's scope.
    val targetScope = getTargetScope(scope)
    // Arguments follow the constructor's parameter order. Router is fetched by its raw class and
    // cast to Router<Route, RouteContext>, and the generic arguments are not checked at runtime.
    return CardDetailsPresenter(
        targetScope.getInstance(AppSchedulers::class.java),
        targetScope.getInstance(CardDetailsScreen.Params::class.java),
        targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>,
        targetScope.getInstance(ProfileModel::class.java),
        targetScope.getInstance(ProfileUpdateModel::class.java),
        targetScope.getInstance(ResourceReader::class.java),
        targetScope.getInstance(AnalyticsService::class.java),
        targetScope.getInstance(StatusMapper::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Each of these flags returns false, so Toothpick treats the presenter as not scoped, singleton
   * or releasable and does not cache it here.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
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
}
