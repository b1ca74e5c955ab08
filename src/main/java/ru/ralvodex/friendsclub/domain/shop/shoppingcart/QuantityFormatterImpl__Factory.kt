/*
 * Toothpick factory that builds QuantityFormatterImpl with no dependencies. It targets the given
 * scope and reports no scope, singleton or releasable annotation, because every check returns
 * false.
 */
package ru.ralvodex.friendsclub.domain.shop.shoppingcart

import toothpick.Factory
import toothpick.Scope

class QuantityFormatterImpl__Factory : Factory<QuantityFormatterImpl> {
  override fun createInstance(scope: Scope): QuantityFormatterImpl {
    return QuantityFormatterImpl()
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
