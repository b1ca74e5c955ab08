/*
 * Toothpick factory for ShippingMethodToShippingMethodUiTransformerImpl. It pulls the
 * MoneyToTextTransformer binding from the requesting scope. All scope and singleton flags are
 * false, so it creates a new transformer per request.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping.transformer

import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformer
import toothpick.Factory
import toothpick.Scope

/**
 * Factory for [ShippingMethodToShippingMethodUiTransformerImpl].
 */
class ShippingMethodToShippingMethodUiTransformerImpl__Factory : Factory<ShippingMethodToShippingMethodUiTransformerImpl> {
  override fun createInstance(scope: Scope): ShippingMethodToShippingMethodUiTransformerImpl {
    // getTargetScope returns the given scope, so the dependency is resolved in the scope where the
    // request was made.
    val targetScope = getTargetScope(scope)
    return ShippingMethodToShippingMethodUiTransformerImpl(
        moneyToTextTransformer = targetScope.getInstance(MoneyToTextTransformer::class.java) as MoneyToTextTransformer
    )
  }

  override fun getTargetScope(scope: Scope) = scope

  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false
}
