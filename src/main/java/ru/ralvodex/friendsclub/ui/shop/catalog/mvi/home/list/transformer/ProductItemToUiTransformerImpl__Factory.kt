/*
 * Toothpick factory that builds ProductItemToUiTransformerImpl, resolving its money transformer,
 * quantity transformer and resource reader from the given scope in constructor order.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer

import toothpick.Factory
import toothpick.Scope

class ProductItemToUiTransformerImpl__Factory : Factory<ProductItemToUiTransformerImpl> {
  override fun createInstance(scope: Scope): ProductItemToUiTransformerImpl {
    val targetScope = getTargetScope(scope)
    return ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductItemToUiTransformerImpl(
      targetScope.getInstance(ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.MoneyToTextTransformer::class.java) as ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.MoneyToTextTransformer,
      targetScope.getInstance(ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductQuantityToStringTransformer::class.java) as ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductQuantityToStringTransformer,
      targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader::class.java) as ru.ralvodex.base.domain.core.util.resources.ResourceReader
      )
  }

  override fun getTargetScope(scope: Scope) = scope

  /**
   * With all five flags false, Toothpick applies no singleton, releasable or scope handling to
   * these instances.
   */
  override fun hasReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false
}
