/*
 * Toothpick factory that calls the no-argument constructor of AddressSuggestToUiTransformerImpl.
 * All of its annotation checks return false, so no singleton or scope binding applies and each
 * request builds a fresh instance.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch

import toothpick.Factory
import toothpick.Scope

class AddressSuggestToUiTransformerImpl__Factory : Factory<ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.AddressSuggestToUiTransformerImpl> {
  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.AddressSuggestToUiTransformerImpl {
    return ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.AddressSuggestToUiTransformerImpl()
  }
  override fun getTargetScope(scope: Scope): Scope {
    // Returns the scope it is given, so the instance belongs to whichever scope asks for it.
    return scope
  }
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasScopeAnnotation(): Boolean {
    return false
  }
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
