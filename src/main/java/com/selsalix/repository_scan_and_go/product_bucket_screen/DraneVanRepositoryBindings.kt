/*
 * Binds DraneVanRepository to DraneVanRepositoryImpl as a singleton in the given Toothpick module,
 * so each scope holding that module shares one instance.
 */
package com.selsalix.repository_scan_and_go.product_bucket_screen

import com.selsalix.domain_scan_and_go.product_bucket.DraneVanRepository
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import toothpick.config.Module

object DraneVanRepositoryBindings: ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        module.bind(DraneVanRepository::class.java)
            .to(DraneVanRepositoryImpl::class.java)
            .singleton()
    }
}
