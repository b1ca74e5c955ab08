/*
 * Registers ScanGoCheckingRepositoryImpl as the implementation of ScanGoCheckingRepository in the
 * Toothpick module passed to bindInto; ScanGoCheckingRepositoryModule calls it from its init
 * block.
 */
package com.selsalix.repository_scan_and_go.checking_scan_and_go

import com.selsalix.domain_scan_and_go.cheking_scan_and_go.ScanGoCheckingRepository
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import toothpick.config.Module

object ScanGoCheckingRepositoryBinding : ToothpickModuleBindings {

    override fun bindInto(module: Module) {
        with(module) {
            bind(ScanGoCheckingRepository::class.java).to(ScanGoCheckingRepositoryImpl::class.java)
        }
    }
}
