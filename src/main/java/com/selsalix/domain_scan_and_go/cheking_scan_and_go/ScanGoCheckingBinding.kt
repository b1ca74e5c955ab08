/*
 * Registers ScanGoCheckingModelImpl as the implementation Toothpick supplies whenever the given
 * module is asked for ScanGoCheckingModel.
 */
package com.selsalix.domain_scan_and_go.cheking_scan_and_go

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import toothpick.config.Module

object ScanGoCheckingBinding : ToothpickModuleBindings {

    override fun bindInto(module: Module) {
        module.bind(ScanGoCheckingModel::class.java).to(ScanGoCheckingModelImpl::class.java)
    }
}
