/*
 * Registers, in any Toothpick module passed in, that requests for ScanGoOnboardingModel are served
 * by constructing ScanGoOnboardingModelImpl.
 */
package com.selsalix.domain_scan_and_go.onboarding

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import toothpick.config.Module

internal object ScanGoOnboardingBinding : ToothpickModuleBindings {

    override fun bindInto(module: Module) {
        module.bind(ScanGoOnboardingModel::class.java).to(ScanGoOnboardingModelImpl::class.java)
    }
}
