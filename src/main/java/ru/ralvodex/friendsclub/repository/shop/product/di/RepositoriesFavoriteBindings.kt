/*
 * Binds FavoriteRepository to ProductRepositoryImpl as a singleton in the given module. It first
 * installs the shopping-cart data source bindings, so the module receives them along with the
 * favourites repository.
 */
package ru.ralvodex.friendsclub.repository.shop.product.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.datamappers.datasource.di.DataSourceShoppingCartBindings
import ru.ralvodex.friendsclub.repository.shop.product.FavoriteRepository
import ru.ralvodex.friendsclub.repository.shop.product.ProductRepositoryImpl

import toothpick.config.Module

object RepositoriesFavoriteBindings : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        DataSourceShoppingCartBindings.bindInto(module)

        module.bind(FavoriteRepository::class.java).to(ProductRepositoryImpl::class.java).singleton()
    }
}
