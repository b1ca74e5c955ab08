/*
 * Binds ProductScreenRepository to ProductScreenRepositoryImpl as a singleton in the given
 * Toothpick module, so each scope reuses one instance.
 */
package com.selsalix.repository_scan_and_go.product_screen

import com.selsalix.domain_scan_and_go.product_screen.ProductScreenRepository
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import toothpick.config.Module

object ProductScreenBinding: ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        module.bind(ProductScreenRepository::class.java)
            .to(ProductScreenRepositoryImpl::class.java)
            .singleton()
    }
}
