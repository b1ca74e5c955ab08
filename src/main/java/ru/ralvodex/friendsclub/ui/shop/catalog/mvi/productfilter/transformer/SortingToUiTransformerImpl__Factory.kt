/*
 * Toothpick factory for SortingToUiTransformerImpl; each createInstance call builds a new
 * transformer and pulls its ResourceReader from the scope. All the flag methods return false, so
 * no scope, singleton or releasable marking applies.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.transformer

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import toothpick.Factory
import toothpick.Scope

class SortingToUiTransformerImpl__Factory : Factory<ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.transformer.SortingToUiTransformerImpl> {
  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.transformer.SortingToUiTransformerImpl {
    // The target scope is the given scope itself, so ResourceReader must be bound there or in a
    // parent Toothpick scope for the lookup below to succeed.
    val declaredScope = getTargetScope(scope)
    return ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.transformer.SortingToUiTransformerImpl(
        resourceReader = declaredScope.getInstance(ResourceReader::class.java) as ResourceReader
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
