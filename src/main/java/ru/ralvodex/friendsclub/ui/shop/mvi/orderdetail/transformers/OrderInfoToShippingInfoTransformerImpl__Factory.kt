/*
 * Creates OrderInfoToShippingInfoTransformerImpl for Toothpick, resolving ResourceReader and
 * AddressToStringTransformer from the given scope in constructor order. Every flag method returns
 * false, so the binding is unscoped and a new instance is built on each lookup.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers

import toothpick.Factory
import toothpick.Scope

class OrderInfoToShippingInfoTransformerImpl__Factory : Factory<ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.OrderInfoToShippingInfoTransformerImpl> {
  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.OrderInfoToShippingInfoTransformerImpl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader::class.java)
    val param2 = targetScope.getInstance(ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.AddressToStringTransformer::class.java)
    // param1 and param2 are passed by position, so they must stay in the constructor's order.
    return ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.OrderInfoToShippingInfoTransformerImpl(param1, param2)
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

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
