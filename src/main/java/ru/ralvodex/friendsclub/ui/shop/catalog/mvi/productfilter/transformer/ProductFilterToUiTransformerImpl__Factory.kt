/*
 * Toothpick factory that builds ProductFilterToUiTransformerImpl with its no-argument constructor,
 * so every call makes a new instance. All the flag methods return false, so the binding carries no
 * scope, singleton or releasable marking, and getTargetScope returns the scope it was given
 * unchanged.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.transformer

import toothpick.Factory
import toothpick.Scope

class ProductFilterToUiTransformerImpl__Factory : Factory<ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.transformer.ProductFilterToUiTransformerImpl> {
  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.transformer.ProductFilterToUiTransformerImpl {
    return ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.transformer.ProductFilterToUiTransformerImpl()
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
