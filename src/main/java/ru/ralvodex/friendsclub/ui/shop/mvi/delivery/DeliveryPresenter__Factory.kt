/*
 * Toothpick factory that builds a DeliveryPresenter by pulling its six dependencies from the scope
 * it is given. getTargetScope returns that scope unchanged, and every annotation flag is false, so
 * the presenter is not scoped, not a singleton and not releasable. As a result, each
 * createInstance call yields a new presenter.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.delivery

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingModel
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.AddressToStringTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.transformer.ShippingMethodToShippingMethodUiTransformer
import toothpick.Factory
import toothpick.Scope

class DeliveryPresenter__Factory : Factory<DeliveryPresenter> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): DeliveryPresenter {
    val targetScope = getTargetScope(scope)
    // Each lookup goes by raw class and is cast to the parameter type, and the lookups run in the
    // constructor's parameter order.
    val param1 = targetScope.getInstance(ShippingMethodToShippingMethodUiTransformer::class.java) as ShippingMethodToShippingMethodUiTransformer
    val param2 = targetScope.getInstance(AddressToStringTransformer::class.java) as AddressToStringTransformer
    val param3 = targetScope.getInstance(ShippingModel::class.java) as ShippingModel
    val param4 = targetScope.getInstance(ResourceReader::class.java) as ResourceReader
    // The class lookup erases generics, so the Router<SparRoute, RouteContext> cast is unchecked.
    // This is why UNCHECKED_CAST is suppressed on createInstance.
    val param5 = targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>
    val param6 = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    return DeliveryPresenter(param1, param2, param3, param4, param5, param6)
  }
}
