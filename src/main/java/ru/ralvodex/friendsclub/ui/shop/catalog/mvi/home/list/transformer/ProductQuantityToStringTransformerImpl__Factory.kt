/*
 * Lets Toothpick create ProductQuantityToStringTransformerImpl with its no-argument constructor,
 * resolving in the scope that requests it.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer

import toothpick.Factory
import toothpick.Scope

class ProductQuantityToStringTransformerImpl__Factory : Factory<ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductQuantityToStringTransformerImpl> {
  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductQuantityToStringTransformerImpl = ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductQuantityToStringTransformerImpl()
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  override fun hasReleasableAnnotation(): Boolean {
    return false 
  }
  /**
   * Every annotation check answers false, so Toothpick treats the class as carrying no scope,
   * singleton or releasable annotation and applies none of that handling.
   */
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
