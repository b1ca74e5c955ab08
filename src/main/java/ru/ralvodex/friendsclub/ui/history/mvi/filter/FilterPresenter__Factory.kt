/*
 * Builds FilterPresenter for Toothpick by fetching each constructor dependency from the given
 * scope and casting it to the parameter type.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.filter

import toothpick.Factory
import toothpick.Scope

class FilterPresenter__Factory : Factory<ru.ralvodex.friendsclub.ui.history.mvi.filter.FilterPresenter> {
  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.ui.history.mvi.filter.FilterPresenter {
    val targetScope = getTargetScope(scope)
    // Dependencies are fetched in constructor order: schedulers, history model, resource reader,
    // router, then filter type. Generic arguments are erased at runtime, so only the Router class
    // itself is checked.
    return ru.ralvodex.friendsclub.ui.history.mvi.filter.FilterPresenter(targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java) as ru.ralvodex.base.core.util.AppSchedulers, targetScope.getInstance(ru.ralvodex.friendsclub.domain.history.HistoryModel::class.java) as ru.ralvodex.friendsclub.domain.history.HistoryModel, targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader::class.java) as ru.ralvodex.base.domain.core.util.resources.ResourceReader, targetScope.getInstance(ru.ralvodex.base.ui.mvi.core.routing.Router::class.java) as ru.ralvodex.base.ui.mvi.core.routing.Router<ru.ralvodex.friendsclub.ui.routing.SparRoute, ru.ralvodex.base.ui.mvi.core.routing.RouteContext>, targetScope.getInstance(ru.ralvodex.friendsclub.domain.entities.history.filter.FilterType::class.java) as ru.ralvodex.friendsclub.domain.entities.history.filter.FilterType)
  }

  /**
   * Resolves dependencies in the scope it is called with rather than in a parent scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * With all annotation flags false, Toothpick does not cache the presenter, so each request
   * yields a new instance.
   */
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
