/*
 * Toothpick factory that builds PurchaseSynchronizedStrategyImpl with its no-argument constructor.
 * Every annotation hook returns false, and getTargetScope returns the scope it receives.
 */
package ru.ralvodex.friendsclub.repository.purchases

import toothpick.Factory
import toothpick.Scope

class PurchaseSynchronizedStrategyImpl__Factory : Factory<PurchaseSynchronizedStrategyImpl> {
  override fun createInstance(scope: Scope): PurchaseSynchronizedStrategyImpl {
    // No dependencies are needed, so the scope is never read.
    return PurchaseSynchronizedStrategyImpl()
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
