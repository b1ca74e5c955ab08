/*
 * Binds ProductRepository to a singleton ProductRepositoryImpl after installing
 * GoDataSourceShoppingCartBindings into the same module. It differs from
 * RepositoriesProductBindings only in which data source bindings it installs.
 */
package ru.ralvodex.friendsclub.repository.shop.product.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.datamappers.datasource.di.GoDataSourceShoppingCartBindings
import ru.ralvodex.friendsclub.repository.shop.product.ProductRepository
import ru.ralvodex.friendsclub.repository.shop.product.ProductRepositoryImpl

import toothpick.config.Module

object GoRepositoriesProductBindings : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        GoDataSourceShoppingCartBindings.bindInto(module)

        module.bind(ProductRepository::class.java).to(ProductRepositoryImpl::class.java).singleton()
    }
}
