/*
 * Lets Toothpick build DraneVanRepositoryImpl. createInstance fetches a ScanGoApi from the target
 * scope and hands it to the constructor.
 */
package com.selsalix.repository_scan_and_go.product_bucket_screen

import toothpick.Factory
import toothpick.Scope

class DraneVanRepositoryImpl__Factory : Factory<DraneVanRepositoryImpl> {
  override fun createInstance(scope: Scope): DraneVanRepositoryImpl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ru.ralvodex.friendsclub.data.network.api.ScanGoApi::class.java)
    return DraneVanRepositoryImpl(param1)
  }
  /**
   * The target scope is the calling scope itself, so the api must be reachable from there.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  /**
   * Each flag reports false, so any singleton behaviour comes only from the .singleton() call in
   * DraneVanRepositoryBindings.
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
