/*
 * Builds a ProfileInputPresenter for the toothpick injector by pulling its six constructor
 * dependencies out of a Scope. createInstance first resolves the target scope, which is the given
 * scope unchanged. It then looks up each dependency by class, casts it, and passes them to the
 * constructor. Each has*Annotation method returns false, so the factory reports no singleton,
 * releasable or scope annotation for the presenter.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import toothpick.Factory
import toothpick.Scope

class ProfileInputPresenter__Factory : Factory<ProfileInputPresenter> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): ProfileInputPresenter {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    val param2 = targetScope.getInstance(ProfileModel::class.java) as ProfileModel
    val param3 = targetScope.getInstance(ResourceReader::class.java) as ResourceReader
    // Lookup is by raw class, so the generic arguments are erased and this cast is unchecked. That
    // is why the function suppresses UNCHECKED_CAST.
    val param4 = targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>
    val param5 = targetScope.getInstance(AnalyticsService::class.java) as AnalyticsService
    val param6 = targetScope.getInstance(ProfileInputKey::class.java) as ProfileInputKey
    // Arguments are positional, so their order follows the constructor's parameter list.
    return ProfileInputPresenter(param1, param2, param3, param4, param5, param6)
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
