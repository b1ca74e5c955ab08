/*
 * Registers ManzanaControllerModelImpl as the implementation Toothpick supplies for
 * ManzanaControllerModel in whatever module is passed in.
 */
package com.selsalix.domain_scan_and_go.manzana_controller

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import toothpick.config.Module

object ManzanaControllerDomainBinding : ToothpickModuleBindings {

    override fun bindInto(module: Module) {
        module.bind(ManzanaControllerModel::class.java).to(ManzanaControllerModelImpl::class.java)
    }
}
