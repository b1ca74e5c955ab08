/*
 * Toothpick factory that creates a new ProductFiltersCheckerImpl on each call with its empty
 * constructor. It uses the given scope as is, and every annotation flag returns false, so no
 * scoping or singleton caching applies.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

import toothpick.Factory
import toothpick.Scope

class ProductFiltersCheckerImpl__Factory : Factory<ProductFiltersCheckerImpl> {
  override fun createInstance(scope: Scope): ProductFiltersCheckerImpl {
    return ProductFiltersCheckerImpl()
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
