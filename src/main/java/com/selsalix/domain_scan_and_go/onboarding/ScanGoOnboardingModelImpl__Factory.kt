/*
 * Toothpick factory that builds ScanGoOnboardingModelImpl by fetching its
 * ScanGoOnboardingRepository from the scope it is given. Every annotation query returns false, so
 * the model carries no scope, singleton or releasable marking.
 */
package com.selsalix.domain_scan_and_go.onboarding

import toothpick.Factory
import toothpick.Scope

class ScanGoOnboardingModelImpl__Factory : Factory<ScanGoOnboardingModelImpl> {
    override fun createInstance(scope: Scope): ScanGoOnboardingModelImpl {
       val targetScope = getTargetScope(scope)
       return ScanGoOnboardingModelImpl(
               targetScope.getInstance(ScanGoOnboardingRepository::class.java)
       )
    }

    /**
     * Returns the caller's scope unchanged, so the repository is resolved where the model is
     * requested.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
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

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

}
