/*
 * Creates GoProductItemToUiTransformerImpl for toothpick. It resolves the money transformer,
 * quantity transformer and ResourceReader from the given scope, in constructor order.
 * getTargetScope returns that scope unchanged, and every annotation query returns false.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.transformer

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.MoneyToTextTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductQuantityToStringTransformer
import toothpick.Factory
import toothpick.Scope

class GoProductItemToUiTransformerImpl__Factory : Factory<GoProductItemToUiTransformerImpl> {
  override fun createInstance(scope: Scope): GoProductItemToUiTransformerImpl {
    val targetScope = getTargetScope(scope)
    return GoProductItemToUiTransformerImpl(targetScope.getInstance(MoneyToTextTransformer::class.java),targetScope.getInstance(ProductQuantityToStringTransformer::class.java),targetScope.getInstance(ResourceReader::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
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

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
