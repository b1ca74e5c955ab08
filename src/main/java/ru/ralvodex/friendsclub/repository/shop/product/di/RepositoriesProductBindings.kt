/*
 * Module-internal binding of ProductRepository to a singleton ProductRepositoryImpl, installed
 * after the shopping-cart data source bindings. The single instance matters: the implementation
 * keeps the last loaded product list in its relay, and loadPageByNumber and loadFilter read that
 * list later.
 */
package ru.ralvodex.friendsclub.repository.shop.product.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.datamappers.datasource.di.DataSourceShoppingCartBindings
import ru.ralvodex.friendsclub.repository.shop.product.ProductRepository
import ru.ralvodex.friendsclub.repository.shop.product.ProductRepositoryImpl

import toothpick.config.Module

internal object RepositoriesProductBindings : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        DataSourceShoppingCartBindings.bindInto(module)

        module.bind(ProductRepository::class.java).to(ProductRepositoryImpl::class.java).singleton()
    }
}
