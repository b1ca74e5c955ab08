/*
 * Supplies the product-bucket domain binding as a reusable object, which DraneVanDomainModule
 * applies to itself when constructed.
 */
package com.selsalix.domain_scan_and_go.product_bucket

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import toothpick.config.Module

/**
 * Binds DraneVanScreenModel to its implementation class.
 */
object DraneVanDomainBinding : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
            // No singleton or scope is declared on this binding.
            module.bind(DraneVanScreenModel::class.java).to(DraneVanScreenModelImpl::class.java)
    }
}
