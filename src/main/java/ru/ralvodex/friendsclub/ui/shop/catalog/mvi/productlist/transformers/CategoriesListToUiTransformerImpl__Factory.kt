/*
 * Toothpick factory that builds a new CategoriesListToUiTransformerImpl each time it is called,
 * since the class needs no dependencies. Every annotation check returns false, so no singleton,
 * releasable or scope handling applies, and the target scope is the one passed in.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.transformers

import toothpick.Factory
import toothpick.Scope

public class CategoriesListToUiTransformerImpl__Factory : Factory<CategoriesListToUiTransformerImpl> {

  override fun createInstance(scope: Scope): CategoriesListToUiTransformerImpl {
    return CategoriesListToUiTransformerImpl()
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
