/*
 * Builds ScanGoCheckingRepositoryImpl for Toothpick. It resolves ScanGoCheckingPersistence from
 * the scope given by getTargetScope and passes it under the parameter name persistence.
 */
package com.selsalix.repository_scan_and_go.checking_scan_and_go

import persistence.calsalio.scan_and_go_checking.ScanGoCheckingPersistence
import toothpick.Factory
import toothpick.Scope

class ScanGoCheckingRepositoryImpl__Factory : Factory<ScanGoCheckingRepositoryImpl> {
  override fun createInstance(scope: Scope): ScanGoCheckingRepositoryImpl {
    return ScanGoCheckingRepositoryImpl(
      persistence = getTargetScope(scope).getInstance(ScanGoCheckingPersistence::class.java)
    )
  }

  /**
   * Returns the requesting scope itself, so the persistence is looked up from the scope that asked
   * for the repository.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
