/*
 * Toothpick factory that builds a PagerPresenter by resolving each constructor argument from the
 * scope it is given, in constructor order. The raw Router lookup is cast to Router<SparRoute,
 * RouteContext>. The target scope is the passed scope itself, and every annotation flag returns
 * false.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.pager

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.sale.SaleModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.Factory
import toothpick.Scope

class PagerPresenter__Factory : Factory<PagerPresenter> {
  override fun createInstance(scope: Scope): PagerPresenter {
    val parentOrSelfScope = this.getTargetScope(scope)
    return PagerPresenter(
        parentOrSelfScope.getInstance(AppSchedulers::class.java),
        parentOrSelfScope.getInstance(String::class.java),
        parentOrSelfScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>,
        parentOrSelfScope.getInstance(AnalyticsService::class.java),
        parentOrSelfScope.getInstance(DeeplinksModel::class.java),
        parentOrSelfScope.getInstance(SaleModel::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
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

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
