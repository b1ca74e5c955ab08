/*
 * Lets Toothpick build PromotionToUiTransformerImpl, fetching its ProductItemToUiTransformer
 * dependency from the scope that requests it.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer

import toothpick.Factory
import toothpick.Scope

class PromotionToUiTransformerImpl__Factory : Factory<ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.PromotionToUiTransformerImpl> {
  /**
   * getTargetScope returns the caller's scope unchanged, so the dependency is looked up in that
   * same scope.
   */
  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.PromotionToUiTransformerImpl = ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.PromotionToUiTransformerImpl(getTargetScope(scope).getInstance(ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductItemToUiTransformer::class.java))
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  /**
   * Each annotation check returns false, so Toothpick gives this class no scope, singleton or
   * releasable handling.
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
