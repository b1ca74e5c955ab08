/*
 * Supplies a ShoppingCartDataSourceImpl for shop 1 with the injected ShopDatabase. Each get()
 * builds a new instance, yet instances with that database and id share one cart relay.
 */
package ru.ralvodex.friendsclub.repository.datamappers.datasource.di.provider

import javax.inject.Inject
import javax.inject.Provider
import ru.ralvodex.friendsclub.data.storage.db.ShopDatabase
import ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSource
import ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSourceImpl

class OnlineShoppingCartDatasourceProvider @Inject constructor(val shopDatabase: ShopDatabase) : Provider<ShoppingCartDataSource> {
    override fun get(): ShoppingCartDataSource {
        return ShoppingCartDataSourceImpl(ShoppingCartDataSource.ShopId(1), shopDatabase)
    }
}
