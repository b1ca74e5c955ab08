/*
 * Toothpick factory that builds an OrderToOrderUiTransformerImpl, resolving its ResourceReader and
 * MoneyToTextTransformer from the scope. Every annotation check returns false, so it declares no
 * scope, singleton or releasable binding.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.transformers

import toothpick.Factory
import toothpick.Scope

public class OrderToOrderUiTransformerImpl__Factory : Factory<ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.transformers.OrderToOrderUiTransformerImpl> {
  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.transformers.OrderToOrderUiTransformerImpl {
    val targetScope = getTargetScope(scope)
    return ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.transformers.OrderToOrderUiTransformerImpl(targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader::class.java), targetScope.getInstance(ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformer::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    // Resolves dependencies in the same scope it was called with, rather than in a parent or
    // annotated scope.
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
