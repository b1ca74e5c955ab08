/*
 * Tells Toothpick how to build a ShippingPresenter. createInstance resolves each of the
 * presenter's eleven constructor dependencies from the given scope by class, in constructor
 * parameter order, and returns a new presenter on every call. The annotation flags all return
 * false, so the factory reports no scope, singleton, provides-singleton or releasable annotation,
 * and it keeps no cached instance itself.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import toothpick.Factory
import toothpick.Scope

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.AddressToStringTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.transformer.LocalDateToShippingDateUiTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.transformer.ShippingMethodToShippingMethodUiTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.transformer.ShippingTimeToShippingTimeUiTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.CartItemToUnavailableProductTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformer

// Toothpick factory for ShippingPresenter; Toothpick finds it by its class name.
class ShippingPresenter__Factory : Factory<ShippingPresenter> {
  /**
   * Returns the scope unchanged, so dependencies are looked up from the scope doing the injection.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Generic type arguments are erased at runtime, so the cast of the Router to Router<SparRoute,
   * RouteContext> cannot be checked and would otherwise warn.
   */
  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): ShippingPresenter {
    val parentScope = getTargetScope(scope)
    // Each getInstance call looks up a binding by class in the scope. The arguments line up with
    // the presenter's constructor parameters in order.
    val result = ShippingPresenter(
        parentScope.getInstance(LocalDateToShippingDateUiTransformer::class.java),
        parentScope.getInstance(ShippingTimeToShippingTimeUiTransformer::class.java),
        parentScope.getInstance(ShippingMethodToShippingMethodUiTransformer::class.java),
        parentScope.getInstance(CartItemToUnavailableProductTransformer::class.java),
        parentScope.getInstance(MoneyToTextTransformer::class.java),
        parentScope.getInstance(AddressToStringTransformer::class.java),
        parentScope.getInstance(ShippingModel::class.java),
        parentScope.getInstance(ResourceReader::class.java),
        parentScope.getInstance(AnalyticsService::class.java),
        parentScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>,
        parentScope.getInstance(AppSchedulers::class.java)
    )
    return result
  }

  /**
   * This flag and the four below return false, so no annotation-driven scoping or reuse is
   * signalled for ShippingPresenter.
   */
  override fun hasScopeAnnotation(): Boolean {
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
