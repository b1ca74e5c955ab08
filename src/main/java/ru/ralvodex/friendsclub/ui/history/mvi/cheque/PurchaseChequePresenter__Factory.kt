/*
 * Toothpick factory that builds PurchaseChequePresenter by fetching each of its seven constructor
 * dependencies from a scope by class key and casting the result. getTargetScope returns the given
 * scope unchanged, so every lookup happens in the caller's scope, which must bind
 * ChequeScreen.Params, HistoryModel, Router and the other types. Because all annotation flags
 * return false, the presenter is treated as unscoped and not singleton, so each request creates a
 * fresh instance.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.cheque

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.history.HistoryModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import toothpick.Factory
import toothpick.Scope

class PurchaseChequePresenter__Factory : Factory<PurchaseChequePresenter> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  override fun createInstance(scope: Scope): PurchaseChequePresenter {
    val parentScope = getTargetScope(scope)
    // Router is looked up by its raw class and cast to the generic route type, an unchecked cast
    // that holds only if the scope binds a router for those route types.
    return PurchaseChequePresenter (parentScope.getInstance(AppSchedulers::class.java) as AppSchedulers
       , parentScope.getInstance(HistoryModel::class.java) as HistoryModel
       , parentScope.getInstance(ResourceReader::class.java) as ResourceReader
       , parentScope.getInstance(ChequeScreen.Params::class.java) as ChequeScreen.Params
       , parentScope.getInstance(Router::class.java) as Router<ru.ralvodex.friendsclub.ui.routing.SparRoute, ru.ralvodex.base.ui.mvi.core.routing.RouteContext>
       , parentScope.getInstance(DeeplinksModel::class.java) as DeeplinksModel
       , parentScope.getInstance(AnalyticsService::class.java) as AnalyticsService
    )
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
