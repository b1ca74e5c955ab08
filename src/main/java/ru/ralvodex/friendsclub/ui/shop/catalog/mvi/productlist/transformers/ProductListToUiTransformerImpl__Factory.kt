/*
 * Toothpick factory for ProductListToUiTransformerImpl. It resolves the ProductItemToUiTransformer
 * dependency from the target scope, which is simply the scope passed in, and constructs the
 * transformer with it. All annotation flags return false, so no singleton, releasable or scope
 * handling applies.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.transformers

import toothpick.Factory
import toothpick.Scope

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductItemToUiTransformer

public class ProductListToUiTransformerImpl__Factory : Factory<ProductListToUiTransformerImpl> {

  override fun createInstance(scope: Scope): ProductListToUiTransformerImpl {
    val targetScope = getTargetScope(scope)
    // Creation fails if no ProductItemToUiTransformer binding can be reached from this scope.
    val productItemToUiTransformer = targetScope.getInstance(ProductItemToUiTransformer::class.java)
    return ProductListToUiTransformerImpl(productItemToUiTransformer)
  }

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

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
