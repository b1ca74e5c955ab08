/*
 * Builds OrderInfoToComponentUiListTransformerImpl for Toothpick by pulling its five constructor
 * dependencies from the scope it is given. Every flag method returns false, so Toothpick treats
 * the binding as unscoped and not singleton, and it creates a fresh instance on each request.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers

import toothpick.Factory
import toothpick.Scope

class OrderInfoToComponentUiListTransformerImpl__Factory : Factory<ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.OrderInfoToComponentUiListTransformerImpl> {
  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.OrderInfoToComponentUiListTransformerImpl {
    // The target scope is the caller's own scope, so each dependency is resolved from that scope
    // or one of its parents.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader::class.java)
    val param2 = targetScope.getInstance(ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.PaymentMethodToUiTransformer::class.java)
    val param3 = targetScope.getInstance(ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformer::class.java)
    val param4 = targetScope.getInstance(ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.OrderInfoToShippingInfoTransformer::class.java)
    val param5 = targetScope.getInstance(ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.ProductQuantityToStringTransformer::class.java)
    // Arguments are passed by position in constructor order. If a constructor parameter is added
    // or moved, this call must change to match.
    return ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.OrderInfoToComponentUiListTransformerImpl(param1, param2, param3, param4, param5)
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
