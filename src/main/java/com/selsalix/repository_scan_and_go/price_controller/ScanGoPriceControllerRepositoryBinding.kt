/*
 * Binds the FendeMexPriceControllerRepository interface to ScanGoPriceControllerRepositoryImpl in
 * whatever Toothpick module is passed in. Because the binding is marked singleton, a scope holding
 * that module keeps one instance and returns it on every later request.
 */
package com.selsalix.repository_scan_and_go.price_controller

import com.selsalix.domain_scan_and_go.price_controller.FendeMexPriceControllerRepository
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import toothpick.config.Module

object ScanGoPriceControllerRepositoryBinding: ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        module.bind(FendeMexPriceControllerRepository::class.java)
            .to(ScanGoPriceControllerRepositoryImpl::class.java)
            .singleton()
    }
}
