/*
 * Lets Toothpick build ScanGoPriceControllerRepositoryImpl. createInstance asks the scope for a
 * ScanGoApi and passes it to the constructor.
 */
package com.selsalix.repository_scan_and_go.price_controller

import toothpick.Factory
import toothpick.Scope

class ScanGoPriceControllerRepositoryImpl__Factory : Factory<ScanGoPriceControllerRepositoryImpl> {
  override fun createInstance(scope: Scope): ScanGoPriceControllerRepositoryImpl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ru.ralvodex.friendsclub.data.network.api.ScanGoApi::class.java)
    return ScanGoPriceControllerRepositoryImpl(param1)
  }
  /**
   * Returning the given scope means the api is resolved from whichever scope asked for the
   * repository.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  /**
   * All five flags return false, so the factory asks for no scoping, singleton or release handling
   * itself. The single instance comes from the module binding.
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
