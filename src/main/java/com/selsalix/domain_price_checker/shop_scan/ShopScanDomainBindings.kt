/*
 * Binds ProductScannerModel to ProductScannerModelImpl in a Toothpick module, so injecting the
 * interface yields the implementation.
 */
package com.selsalix.domain_price_checker.shop_scan

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import toothpick.config.Module

object ShopScanDomainBindings : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        module.bind(ProductScannerModel::class.java).to(ProductScannerModelImpl::class.java)
    }
}
