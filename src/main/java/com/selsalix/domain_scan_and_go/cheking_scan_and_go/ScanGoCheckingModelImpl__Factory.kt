/*
 * Builds ScanGoCheckingModelImpl for Toothpick without reflection. It reports no scope, singleton
 * or releasable annotations, and its target scope is the calling scope, so the instance is created
 * wherever it is requested.
 */
package com.selsalix.domain_scan_and_go.cheking_scan_and_go

import toothpick.Factory
import toothpick.Scope

class ScanGoCheckingModelImpl__Factory : Factory<ScanGoCheckingModelImpl> {
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): ScanGoCheckingModelImpl {
    val targetScope = getTargetScope(scope)
    // The constructor's only dependency is looked up in that same scope, so
    // ScanGoCheckingRepository must be bound there.
    val parentScopeInstance: Any? = targetScope.getInstance(ScanGoCheckingRepository::class.java)
    return ScanGoCheckingModelImpl(parentScopeInstance as ScanGoCheckingRepository)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
