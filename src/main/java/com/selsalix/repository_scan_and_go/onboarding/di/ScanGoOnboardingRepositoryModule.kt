/*
 * Toothpick module whose construction applies ScanGoOnboardingRepositoryBinding, making
 * ScanGoOnboardingRepository resolvable once installed.
 */
package com.selsalix.repository_scan_and_go.onboarding.di

import com.selsalix.repository_scan_and_go.onboarding.ScanGoOnboardingRepositoryBinding
import toothpick.config.Module

class ScanGoOnboardingRepositoryModule : Module() {

    init {
        ScanGoOnboardingRepositoryBinding.bindInto(this)
    }

}
