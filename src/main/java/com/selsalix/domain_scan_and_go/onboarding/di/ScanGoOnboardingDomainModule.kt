/*
 * Toothpick module that installs the onboarding bindings from ScanGoOnboardingBinding into itself
 * when constructed.
 */
package com.selsalix.domain_scan_and_go.onboarding.di

import com.selsalix.domain_scan_and_go.onboarding.ScanGoOnboardingBinding
import toothpick.config.Module

class ScanGoOnboardingDomainModule : Module() {
    init {
        ScanGoOnboardingBinding.bindInto(this)
    }
}
