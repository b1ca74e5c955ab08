/*
 * Builds an OrdersHistoryPresenter for Toothpick by resolving its six constructor dependencies
 * from the scope it is handed. createInstance first asks getTargetScope which scope to use, here
 * the incoming one unchanged, then passes the resolved instances in constructor order. Every
 * annotation flag method returns false, so no scope annotation applies and nothing marks the
 * presenter for caching or release; a new one is created on each request.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orders.history

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.friendsclub.domain.shop.orderhistory.OrderHistoryModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.transformers.OrderToOrderUiTransformer
import toothpick.Factory
import toothpick.Scope

class OrdersHistoryPresenter__Factory : Factory<OrdersHistoryPresenter> {

  override fun createInstance(scope: Scope): OrdersHistoryPresenter {
    val targetScope = getTargetScope(scope)
    // Arguments follow the presenter's constructor order, and the Router cast only asserts the
    // generic types, which are erased at runtime and so never checked.
    return OrdersHistoryPresenter(
        targetScope.getInstance(OrderHistoryModel::class.java),
        targetScope.getInstance(ResourceReader::class.java),
        targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>,
        targetScope.getInstance(AnalyticsService::class.java),
        targetScope.getInstance(OrderToOrderUiTransformer::class.java),
        targetScope.getInstance(AppSchedulers::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
