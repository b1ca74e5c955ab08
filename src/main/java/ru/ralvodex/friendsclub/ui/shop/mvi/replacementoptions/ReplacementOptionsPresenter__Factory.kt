/*
 * Builds ReplacementOptionsPresenter for the Toothpick injector. createInstance pulls five
 * dependencies from the scope given by getTargetScope and passes them positionally to the
 * constructor. The flag methods report no scope, singleton or releasable annotations.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.friendsclub.domain.shop.replacementoptions.ReplacementOptionsModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute

import toothpick.Factory
import toothpick.Scope

public class ReplacementOptionsPresenter__Factory : Factory<ReplacementOptionsPresenter> {
  public override fun createInstance(scope: Scope): ReplacementOptionsPresenter {
    val targetScope = getTargetScope(scope)
    // param1 to param5 must stay in the same order as the constructor's parameters.
    val param1 = targetScope.getInstance(ReplacementOptionsModel::class.java)
    val param2 = targetScope.getInstance(ResourceReader::class.java)
    val param3 = targetScope.getInstance(AnalyticsService::class.java)
    // The scope hands back a Router without type arguments. Generics are erased at runtime, so the
    // cast checks only the Router class.
    val param4 = targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>
    val param5 = targetScope.getInstance(AppSchedulers::class.java)
    return ReplacementOptionsPresenter(param1, param2, param3, param4, param5)
  }

  /**
   * Dependencies resolve in the scope passed in, not in a parent or named scope.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false
}
