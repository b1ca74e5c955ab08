/*
 * Builds a ProductRatingDetailsPresenter for Toothpick by resolving each constructor dependency
 * from the given scope and passing them in order. Every annotation flag reports false, so the
 * created instance is neither cached nor tied to a scope.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating.details

import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.ui.routing.SparRoute

import toothpick.Factory
import toothpick.Scope

class ProductRatingDetailsPresenter__Factory : Factory<ru.ralvodex.friendsclub.ui.history.mvi.rating.details.ProductRatingDetailsPresenter> {

  /**
   * The suppression covers the Router cast: the class literal carries no type arguments, so the
   * instance is cast to Router<SparRoute, RouteContext> without a runtime check.
   */
  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.ui.history.mvi.rating.details.ProductRatingDetailsPresenter {
    // Resolution happens in the incoming scope itself, since getTargetScope returns it unchanged.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java)
    val param2 = targetScope.getInstance(ru.ralvodex.friendsclub.domain.history.HistoryModel::class.java)
    val param3 = targetScope.getInstance(ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService::class.java)
    val param4 = targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader::class.java)
    // Params are resolved like any other dependency, so they must be reachable from this scope
    // before the presenter is created.
    val param5 = targetScope.getInstance(ru.ralvodex.friendsclub.ui.history.mvi.rating.details.ProductRatingDetailsScreen.Params::class.java)
    val param6 = targetScope.getInstance(ru.ralvodex.base.ui.mvi.core.routing.Router::class.java) as Router<SparRoute, RouteContext>
    // Arguments are positional and must follow the presenter's constructor order.
    return ru.ralvodex.friendsclub.ui.history.mvi.rating.details.ProductRatingDetailsPresenter(param1, param2, param3, param4, param5, param6)
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  /**
   * With no singleton flag, each createInstance call yields a new presenter.
   */
  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
