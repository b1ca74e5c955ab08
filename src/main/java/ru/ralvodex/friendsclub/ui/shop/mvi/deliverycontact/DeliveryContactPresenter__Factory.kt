/*
 * A Toothpick factory that builds DeliveryContactPresenter from the scope it is given. All
 * annotation queries return false, so the presenter is treated as neither scoped, releasable nor
 * singleton, and each request yields a new instance. createInstance resolves the transformer,
 * model, analytics service, resource reader, router and schedulers in constructor order.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.friendsclub.domain.shop.deliverycontact.DeliveryContactModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.Factory
import toothpick.Scope

class DeliveryContactPresenter__Factory : Factory<DeliveryContactPresenter> {
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): DeliveryContactPresenter {
    val targetScope = getTargetScope(scope)
    // Each dependency must be resolvable from this scope or its parents, such as the modules from
    // DeliveryContactController.scopedConfig. The casts only restore the declared types, for
    // example the router's SparRoute and RouteContext parameters.
    return DeliveryContactPresenter(targetScope.getInstance(CustomerToDeliveryContactTransformer::class.java) as CustomerToDeliveryContactTransformer, targetScope.getInstance(DeliveryContactModel::class.java) as DeliveryContactModel, targetScope.getInstance(AnalyticsService::class.java) as AnalyticsService, targetScope.getInstance(ResourceReader::class.java) as ResourceReader, targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>, targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers)
  }

  /**
   * The requesting scope itself is returned, so the presenter's dependencies are resolved in the
   * scope that asked for it.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
