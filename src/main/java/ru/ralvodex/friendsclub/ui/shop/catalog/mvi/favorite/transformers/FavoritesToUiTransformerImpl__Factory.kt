/*
 * Toothpick factory that builds FavoritesToUiTransformerImpl, fetching its
 * ProductItemToUiTransformer from the scope it is given.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.transformers

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductItemToUiTransformer
import toothpick.Factory
import toothpick.Scope

class FavoritesToUiTransformerImpl__Factory : Factory<FavoritesToUiTransformerImpl> {
  override fun createInstance(scope: Scope): FavoritesToUiTransformerImpl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ProductItemToUiTransformer::class.java) as ProductItemToUiTransformer
    return FavoritesToUiTransformerImpl(param1)
  }

  /**
   * Returns the incoming scope unchanged, so the dependency is resolved from the caller's own
   * scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Each of the five flag methods returns false, telling Toothpick this class carries none of
   * these annotations.
   */
  override fun hasReleasableAnnotation(): Boolean {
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

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
