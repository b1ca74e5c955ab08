/*
 * Builds a Toothpick module by first delegating to the shopping cart data-source bindings, then
 * mapping the favorite repository interface onto the catalog repository implementation.
 */
package di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.datamappers.datasource.di.GoDataSourceShoppingCartBindings
import ru.ralvodex.friendsclub.repository.shop.catalog.SparGoCatalogRepositoryImpl
import ru.ralvodex.friendsclub.repository.shop.product.FavoriteRepository
import toothpick.config.Module

/**
 * Bindings for the Go shopping cart and the favorite repository
 */
object GoRepositoriesFavoriteBindings : ToothpickModuleBindings {

    override fun bindInto(module: Module) {
        with(module) {

            // The delegate writes into this same module, so both sets of bindings end up in one
            // scope.
            GoDataSourceShoppingCartBindings.bindInto(module)

            // Favorite lookups are served by the catalog implementation, held as one shared
            // instance.
            bind(FavoriteRepository::class.java).to(SparGoCatalogRepositoryImpl::class.java).singleton()

        }
    }
}
