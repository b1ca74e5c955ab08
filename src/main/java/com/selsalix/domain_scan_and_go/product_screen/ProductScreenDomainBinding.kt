/*
 * Maps ProductScreenModel to ProductScreenModelImpl in any module passed to bindInto, with no
 * singleton or scope settings.
 */
package com.selsalix.domain_scan_and_go.product_screen

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import toothpick.config.Module

object ProductScreenDomainBinding : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
            module.bind(ProductScreenModel::class.java).to(ProductScreenModelImpl::class.java)
    }
}
