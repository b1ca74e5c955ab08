/*
 * Builds a SearchResponseToUiTransformerImpl from its single dependency, a
 * ProductItemToUiTransformer fetched from the given scope. Every annotation flag is false, so the
 * factory declares no singleton or releasable scoping, and createInstance builds a new instance on
 * each call.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductItemToUiTransformer
import toothpick.Factory
import toothpick.Scope

class SearchResponseToUiTransformerImpl__Factory : Factory<SearchResponseToUiTransformerImpl> {
  override fun hasReleasableAnnotation(): Boolean = false
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun createInstance(scope: Scope): SearchResponseToUiTransformerImpl {
    val targetScope = getTargetScope(scope)
    val parentScopeInstance0 = targetScope.getInstance(ProductItemToUiTransformer::class.java) as ProductItemToUiTransformer
    val scopeInstance0 = SearchResponseToUiTransformerImpl(parentScopeInstance0)
    return scopeInstance0
  }

  /**
   * Lookups use the caller's scope directly.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
