/*
 * Creates a PurchaseHistoryPresenter for Toothpick by taking six dependencies from the scope, in
 * the order the constructor expects. Every annotation flag returns false, so Toothpick treats the
 * presenter as unscoped. As a result, each request builds a new presenter instead of reusing a
 * cached one.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.purchases

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.history.HistoryModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.Factory
import toothpick.Scope

public class PurchaseHistoryPresenter__Factory : Factory<PurchaseHistoryPresenter> {
  public override fun createInstance(scope: Scope): PurchaseHistoryPresenter {
    // The target scope is simply the scope that was passed in.
    val targetScope = getTargetScope(scope)
    return PurchaseHistoryPresenter(targetScope.getInstance(AppSchedulers::class.java),
        targetScope.getInstance(HistoryModel::class.java),
        targetScope.getInstance(DeeplinksModel::class.java),
        targetScope.getInstance(AnalyticsService::class.java),
        targetScope.getInstance(ResourceReader::class.java),
        targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>)
  }

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false
}
