/*
 * Registers ScanGoOnboardingRepositoryImpl as the implementation of ScanGoOnboardingRepository in
 * the Toothpick module passed to bindInto; ScanGoOnboardingRepositoryModule calls it from its init
 * block.
 */
package com.selsalix.repository_scan_and_go.onboarding

import com.selsalix.domain_scan_and_go.onboarding.ScanGoOnboardingRepository
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import toothpick.config.Module

object ScanGoOnboardingRepositoryBinding : ToothpickModuleBindings {

    override fun bindInto(module: Module) {
        with(module) {
            bind(ScanGoOnboardingRepository::class.java).to(ScanGoOnboardingRepositoryImpl::class.java)
        }
    }
}
