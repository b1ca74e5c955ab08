/*
 * Supplies ShowcasePresenter to the Toothpick container by reading its six constructor
 * dependencies from the scope it is asked with. The container calls createInstance, which resolves
 * each dependency by class key and passes them in constructor order. Returning false from each
 * annotation query tells Toothpick the presenter carries no scope, singleton or releasable
 * marking.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.tickets.ModelTickets
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService

import toothpick.Factory
import toothpick.Scope

public class ShowcasePresenter__Factory : Factory<ShowcasePresenter> {
  /**
   * Returns the caller's scope unchanged, so dependencies come from whichever scope requests the
   * presenter.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun createInstance(scope: Scope): ShowcasePresenter {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    val param2 = targetScope.getInstance(ResourceReader::class.java) as ResourceReader
    val param3 = targetScope.getInstance(AnalyticsService::class.java) as AnalyticsService
    val param4 = targetScope.getInstance(ModelTickets::class.java) as ModelTickets
    val param5 = targetScope.getInstance(ProfileModel::class.java) as ProfileModel
    // Router is looked up by its raw class, so its type arguments are only asserted by the cast.
    val param6 = targetScope.getInstance(Router::class.java) as Router<Route, RouteContext>
    return ShowcasePresenter(param1, param2, param3, param4, param5, param6)
  }

  /**
   * Each false here tells Toothpick that no annotation of that kind applies.
   */
  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false
}
