/*
 * Toothpick factory that creates a fresh ShippingTimeToShippingTimeUiTransformerImpl per request.
 * It needs nothing from the scope and reports no scope, singleton or releasable annotation.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping.transformer

import toothpick.Factory
import toothpick.Scope

/**
 * Factory for [ShippingTimeToShippingTimeUiTransformerImpl].
 */
class ShippingTimeToShippingTimeUiTransformerImpl__Factory : Factory<ShippingTimeToShippingTimeUiTransformerImpl> {
  override fun createInstance(scope: Scope): ShippingTimeToShippingTimeUiTransformerImpl {
    return ShippingTimeToShippingTimeUiTransformerImpl()
  }

  /**
   * Returns the given scope unchanged, since no annotation picks another one.
   */
  override fun getTargetScope(scope: Scope) = scope

  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false
}
