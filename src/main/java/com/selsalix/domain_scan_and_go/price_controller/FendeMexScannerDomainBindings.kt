/*
 * Registers in a Toothpick module that FendeMexPriceControllerModel requests are served by
 * constructing FendeMexPriceControllerModelImpl.
 */
package com.selsalix.domain_scan_and_go.price_controller

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import toothpick.config.Module

internal object FendeMexScannerDomainBindings : ToothpickModuleBindings {

    override fun bindInto(module: Module) {
        module.bind(FendeMexPriceControllerModel::class.java).to(FendeMexPriceControllerModelImpl::class.java)
    }
}
