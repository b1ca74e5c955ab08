package com.selsalix.domain_scan_and_go.product_screen

import helpers.ToothpickHelpers
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import toothpick.config.Module

/**
 * Same binding pattern as the bucket domain, for ProductScreenModel and ProductScreenModelImpl.
 */
object ProductScreenDomainBinding : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
            ToothpickHelpers.bindTo(module, "module", ProductScreenModel::class.java, ProductScreenModelImpl::class.java)
    }
}
