/*
 * Builds ScanGoOnboardingRepositoryImpl for Toothpick. It resolves ScanGoOnboardingPersistence
 * from the scope chosen by getTargetScope and passes it under the parameter name persistence.
 */
package com.selsalix.repository_scan_and_go.onboarding

import ru.ralvodex.friendsclub.data.storage.persistence.scan_and_go.onboarding.ScanGoOnboardingPersistence
import toothpick.Factory
import toothpick.Scope

class ScanGoOnboardingRepositoryImpl__Factory : Factory<ScanGoOnboardingRepositoryImpl> {
  override fun createInstance(scope: Scope): ScanGoOnboardingRepositoryImpl {
    return ScanGoOnboardingRepositoryImpl(
      persistence = getTargetScope(scope).getInstance(ScanGoOnboardingPersistence::class.java)
    )
  }

  /**
   * Uses the requesting scope unchanged, so the persistence comes from the scope that asked for
   * the repository.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
