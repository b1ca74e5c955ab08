/*
 * Toothpick factory that builds QuantityChangerImpl and fetches its QuantityFormatter from the
 * target scope, which is the scope passed in. Every annotation check returns false, so the factory
 * reports no scope, singleton or releasable annotation for this class.
 */
package ru.ralvodex.friendsclub.domain.shop.shoppingcart

import toothpick.Factory
import toothpick.Scope

class QuantityChangerImpl__Factory : Factory<QuantityChangerImpl> {
  override fun createInstance(scope: Scope): QuantityChangerImpl {
    val targetScope = getTargetScope(scope)
    val quantityFormatter = targetScope.getInstance(QuantityFormatter::class.java) as QuantityFormatter
    return QuantityChangerImpl(quantityFormatter)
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
