/*
 * Registers ShoppingCartUpdateRepository in a Toothpick module. bindInto first installs the
 * shopping-cart data source bindings, then binds the repository interface to
 * ShoppingCartUpdateRepositoryProvider, marked singleton. The provider receives the "Online"
 * WestpowerApi and the data source by injection. Each get call builds a new
 * ShoppingCartUpdateRepositoryImpl from them.
 */
package ru.ralvodex.friendsclub.repository.shop.di

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.data.network.api.WestpowerApi
import ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSource
import ru.ralvodex.friendsclub.repository.datamappers.datasource.di.DataSourceShoppingCartBindings
import ru.ralvodex.friendsclub.repository.shop.ShoppingCartUpdateRepository
import ru.ralvodex.friendsclub.repository.shop.ShoppingCartUpdateRepositoryImpl

import toothpick.config.Module

object RepositoriesShoppingCartUpdateBindings : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        // This runs first so that the ShoppingCartDataSource the provider needs is bound in the
        // same module.
        DataSourceShoppingCartBindings.bindInto(module)

        module.bind(ShoppingCartUpdateRepository::class.java)
            .toProvider(ShoppingCartUpdateRepositoryProvider::class.java)
            .singleton()
    }

    class ShoppingCartUpdateRepositoryProvider @Inject constructor(
        @Named("Online") private val westpowerApi: WestpowerApi,
        private val shoppingCartDataSource: ShoppingCartDataSource
    ) : Provider<ShoppingCartUpdateRepository> {
        override fun get(): ShoppingCartUpdateRepository {
            return ShoppingCartUpdateRepositoryImpl(westpowerApi, shoppingCartDataSource)
        }
    }
}
