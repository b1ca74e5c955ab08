/*
 * Toothpick factory for CartItemToProductTransformerImpl. createInstance resolves the five
 * constructor dependencies from the given scope, in constructor order, and builds a new
 * transformer. Every annotation flag returns false, so Toothpick treats the binding as unscoped,
 * not singleton and not releasable.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import toothpick.Factory
import toothpick.Scope
import utils.PriceCalculator

class CartItemToProductTransformerImpl__Factory : Factory<CartItemToProductTransformerImpl> {
  /**
   * Returns the caller's scope unchanged, so dependencies come from wherever injection is
   * requested.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): CartItemToProductTransformerImpl {
    val targetScope = getTargetScope(scope)
    return CartItemToProductTransformerImpl(
    targetScope.getInstance<MoneyToTextTransformer>(MoneyToTextTransformer::class.java),
    targetScope.getInstance<ProductQuantityToStringTransformer>(ProductQuantityToStringTransformer::class.java),
    targetScope.getInstance<ProductMaxQuantityLengthMeasurer>(ProductMaxQuantityLengthMeasurer::class.java),
    targetScope.getInstance<PriceCalculator>(PriceCalculator::class.java),
    targetScope.getInstance<ResourceReader>(ResourceReader::class.java)
    )
  }

  override fun hasReleasableAnnotation(): Boolean {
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

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
