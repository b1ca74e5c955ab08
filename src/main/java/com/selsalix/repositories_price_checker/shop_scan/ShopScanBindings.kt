/*
 * Maps the ProductsRepository interface to ProductsRepositoryImpl, unscoped, so each injection
 * gets a fresh instance.
 */
package com.selsalix.repositories_price_checker.shop_scan

import com.selsalix.domain_price_checker.shop_scan.ProductsRepository
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import toothpick.config.Module

object ShopScanBindings : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        module.bind(ProductsRepository::class.java).to(ProductsRepositoryImpl::class.java)
    }
}
