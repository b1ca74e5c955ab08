/*
 * Registers ManzanaRepositoryImpl as the implementation of ManzanaControllerRepository in the
 * Toothpick module passed to bindInto; ManzanaRepositoryModule calls it from its init block.
 */
package com.selsalix.repository_scan_and_go.manzana_controller

import com.selsalix.domain_scan_and_go.manzana_controller.ManzanaControllerRepository
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import toothpick.config.Module

object ManzanaRepositoryBinding : ToothpickModuleBindings {

    override fun bindInto(module: Module) {
        with(module) {
            bind(ManzanaControllerRepository::class.java).to(ManzanaRepositoryImpl::class.java)
        }
    }
}
