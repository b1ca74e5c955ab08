/*
 * Builds a ShopRatingPresenter for the Toothpick injector by pulling each of its seven constructor
 * dependencies from a scope. createInstance first resolves the target scope, then asks it for
 * every dependency in turn. Every annotation query answers false, so the factory declares no
 * scope, singleton or releasable binding.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.rating

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.SendMessageModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService

import toothpick.Factory
import toothpick.Scope

class ShopRatingPresenter__Factory : Factory<ShopRatingPresenter> {
  override fun hasScopeAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasSingletonAnnotation() = false

  /**
   * Returning the given scope unchanged means all dependencies, including the screen Params, come
   * from whichever scope requested the presenter.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * The Router cast is unchecked because generic type arguments are erased at runtime, so the
   * class token cannot carry Route or RouteContext.
   */
  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): ShopRatingPresenter {
    val targetScope = getTargetScope(scope)
    // Arguments are positional, so their order must follow the presenter constructor's parameter
    // order.
    return ShopRatingPresenter(
        targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
        , targetScope.getInstance(ru.ralvodex.friendsclub.ui.shops.mvi.rating.ShopRatingScreen.Params::class.java) as ShopRatingScreen.Params
        , targetScope.getInstance(ProfileModel::class.java) as ProfileModel
        , targetScope.getInstance(SendMessageModel::class.java) as SendMessageModel
        , targetScope.getInstance(ResourceReader::class.java) as ResourceReader
        , targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>
        , targetScope.getInstance(AnalyticsService::class.java) as AnalyticsService)
  }
}
