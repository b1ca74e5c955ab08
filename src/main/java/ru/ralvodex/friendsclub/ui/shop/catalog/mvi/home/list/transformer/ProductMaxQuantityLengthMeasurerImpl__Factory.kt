/*
 * Lets the Toothpick injector build ProductMaxQuantityLengthMeasurerImpl through its no-argument
 * constructor, resolving in whatever scope asks for it.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer

import toothpick.Factory
import toothpick.Scope

class ProductMaxQuantityLengthMeasurerImpl__Factory : Factory<ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductMaxQuantityLengthMeasurerImpl> {
  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductMaxQuantityLengthMeasurerImpl = ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductMaxQuantityLengthMeasurerImpl()
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  /**
   * All five annotation checks return false, telling Toothpick the class carries no releasable,
   * scope or singleton annotation, so no such handling is applied.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false 
  }
  override fun hasScopeAnnotation(): Boolean {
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
}
