/*
 * A Toothpick factory that builds the presenter. It resolves each of the six constructor
 * dependencies from the scope, in constructor order, and calls the constructor directly.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.attachcard

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import toothpick.Factory
import toothpick.Scope

internal class ProfileAttachCardPresenter__Factory : Factory<ProfileAttachCardPresenter> {
  override fun createInstance(scope: Scope): ProfileAttachCardPresenter {
    // The target scope is the requesting scope itself, so dependencies resolve from wherever the
    // presenter is requested.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(AppSchedulers::class.java)
    // The class literal carries no type arguments, so the raw Router is cast back to Router<Route,
    // RouteContext>.
    val param2 = targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>
    val param3 = targetScope.getInstance(ProfileModel::class.java)
    val param4 = targetScope.getInstance(ResourceReader::class.java)
    val param5 = targetScope.getInstance(ProfileAttachCardScreen.Params::class.java)
    val param6 = targetScope.getInstance(AnalyticsService::class.java)
    return ProfileAttachCardPresenter(param1, param2, param3, param4, param5, param6)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every annotation flag here reports false, so Toothpick treats the presenter as neither scoped,
   * singleton nor releasable.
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
