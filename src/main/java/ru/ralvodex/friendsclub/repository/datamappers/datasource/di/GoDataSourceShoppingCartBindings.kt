/*
 * Binds ShoppingCartDataSource to a data source for shop 2. The nested provider builds
 * ShoppingCartDataSourceImpl with ShopId(2) and the injected ShopDatabase, and providesSingleton()
 * keeps the first one for later lookups.
 */
package ru.ralvodex.friendsclub.repository.datamappers.datasource.di

import javax.inject.Inject
import javax.inject.Provider
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.data.storage.db.ShopDatabase
import ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSource
import ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSourceImpl
import toothpick.config.Module

object GoDataSourceShoppingCartBindings : ToothpickModuleBindings {


    override fun bindInto(module: Module) {
        module.bind(ShoppingCartDataSource::class.java).toProvider(GoShoppingCartDatasourceProvider::class.java).providesSingleton()
    }

    class GoShoppingCartDatasourceProvider @Inject constructor(val shopDatabase: ShopDatabase) : Provider<ShoppingCartDataSource> {
        override fun get(): ShoppingCartDataSource {
            // Id 2 keys a different relay from the online binding's id 1, so the two shops' carts
            // stay apart within one database.
            return ShoppingCartDataSourceImpl(ShoppingCartDataSource.ShopId(2), shopDatabase)
        }
    }

}
