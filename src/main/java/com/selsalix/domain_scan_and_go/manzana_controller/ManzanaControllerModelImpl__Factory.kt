/*
 * Builds ManzanaControllerModelImpl for Toothpick by resolving its repository and AppSchedulers
 * from the given scope and passing them in constructor order.
 */
package com.selsalix.domain_scan_and_go.manzana_controller

import ru.ralvodex.base.core.util.AppSchedulers
import toothpick.Factory
import toothpick.Scope

class ManzanaControllerModelImpl__Factory : Factory<ManzanaControllerModelImpl> {

  /**
   * Both lookups use the passed scope unchanged, so each dependency must be resolvable from it.
   */
  override fun createInstance(scope: Scope): ManzanaControllerModelImpl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ManzanaControllerRepository::class.java) as ManzanaControllerRepository
    val param2 = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    return ManzanaControllerModelImpl(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every annotation flag reports false, so Toothpick treats the class as neither scoped nor a
   * singleton.
   */
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

}
