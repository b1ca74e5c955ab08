/*
 * Lets Toothpick build ProductScreenRepositoryImpl. createInstance resolves a ScanGoApi and a
 * ScanGoDraneVanInfoPersistence from the target scope and passes them to the constructor in that
 * order.
 */
package com.selsalix.repository_scan_and_go.product_screen

import toothpick.Factory
import toothpick.Scope

class ProductScreenRepositoryImpl__Factory : Factory<ProductScreenRepositoryImpl> {
  override fun createInstance(scope: Scope): ProductScreenRepositoryImpl {
    val targetScope = getTargetScope(scope)
    // Both lookups go to the same target scope, so both types must be reachable from the scope
    // that asks for the repository.
    val param1 = targetScope.getInstance(ru.ralvodex.friendsclub.data.network.api.ScanGoApi::class.java)
    val param2 = targetScope.getInstance(persistence.calsalio.product_bucket.ScanGoDraneVanInfoPersistence::class.java)
    return ProductScreenRepositoryImpl(param1, param2)
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  /**
   * Every flag returns false, so the factory adds no scope or singleton rule of its own. The
   * single instance is set by ProductScreenBinding.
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
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
