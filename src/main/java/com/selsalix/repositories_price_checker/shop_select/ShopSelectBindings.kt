/*
 * Binds the three shop-select interfaces to their implementations as singletons.
 */
package com.selsalix.repositories_price_checker.shop_select

import com.selsalix.domain_price_checker.shop_select.LocationRepository
import com.selsalix.domain_price_checker.shop_select.ShopPersistence
import com.selsalix.domain_price_checker.shop_select.ShopsRepository
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import toothpick.config.Module

object ShopSelectBindings: ToothpickModuleBindings {
    override fun bindInto(module: Module) {

        // The factories report no singleton annotation, so singleton() here is what gives one
        // shared instance per scope. Without it, the cached shop list and the location relay would
        // not be shared.
        module.bind(ShopsRepository::class.java).to(ShopsRepositoryImpl::class.java).singleton()
        module.bind(LocationRepository::class.java).to(LocationRepositoryImpl::class.java).singleton()
        module.bind(ShopPersistence::class.java).to(ShopPersistenceImpl::class.java).singleton()


    }
}
