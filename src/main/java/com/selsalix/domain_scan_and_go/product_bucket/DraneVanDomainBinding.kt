package com.selsalix.domain_scan_and_go.product_bucket

import helpers.ToothpickHelpers
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import toothpick.config.Module

/**
 * Passes DraneVanScreenModel and its implementation class to ToothpickHelpers.bindTo under
 * the "module" argument.
 */
object DraneVanDomainBinding : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
            ToothpickHelpers.bindTo(module, "module", DraneVanScreenModel::class.java, DraneVanScreenModelImpl::class.java)
    }
}
