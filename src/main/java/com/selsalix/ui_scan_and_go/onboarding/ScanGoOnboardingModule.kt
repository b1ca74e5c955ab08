/*
 * Toothpick module that, when constructed, registers the onboarding domain bindings and then the
 * repository bindings into itself.
 */
package com.selsalix.ui_scan_and_go.onboarding

import com.selsalix.domain_scan_and_go.onboarding.ScanGoOnboardingBinding
import com.selsalix.repository_scan_and_go.onboarding.ScanGoOnboardingRepositoryBinding
import toothpick.config.Module

class ScanGoOnboardingModule : Module() {
    init {
        ScanGoOnboardingBinding.bindInto(this)
        ScanGoOnboardingRepositoryBinding.bindInto(this)
    }
}
