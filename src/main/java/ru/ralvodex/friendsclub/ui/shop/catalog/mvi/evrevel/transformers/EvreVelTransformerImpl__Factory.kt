/*
 * Toothpick factory that builds EvreVelTransformerImpl by resolving its two dependencies from the
 * scope it is given. Every annotation flag returns false, so the instance is not registered as a
 * singleton or as releasable.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.transformers

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductQuantityToStringTransformer
import toothpick.Factory
import toothpick.Scope

class EvreVelTransformerImpl__Factory : Factory<EvreVelTransformerImpl> {
  override fun createInstance(scope: Scope): EvreVelTransformerImpl {
    val targetScope = getTargetScope(scope)
    return EvreVelTransformerImpl(
      targetScope.getInstance(ResourceReader::class.java) as ResourceReader,
      targetScope.getInstance(ProductQuantityToStringTransformer::class.java) as ProductQuantityToStringTransformer
    )
  }

  /**
   * Returns the caller's scope unchanged, so dependencies are looked up in whatever scope asked
   * for the instance.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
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

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
