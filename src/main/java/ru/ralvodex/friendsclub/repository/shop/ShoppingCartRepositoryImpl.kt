package ru.ralvodex.friendsclub.repository.shop

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import ru.ralvodex.friendsclub.data.network.api.WestpowerApi
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartItemStateList
import ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSource
import ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSourceImpl
import ru.ralvodex.friendsclub.repository.datamappers.toDomain

class ShoppingCartRepositoryImpl
@Inject constructor(
        private val westpowerApi: WestpowerApi,
        val shoppingCartDataSource: ShoppingCartDataSource
) : ShoppingCartRepository {

    // Fetches the cart, stores it through the data source and emits what saveShoppingCart returns,
    // not the raw mapped list.
    fun loadShoppingCart(): Single<ShoppingCartItemStateList> {
        return westpowerApi
                .getMyShoppingCart()
                .map { response ->
                    response.data.map(::toDomain)
                }
                .flatMap { shoppingCart ->
                    shoppingCartDataSource.saveShoppingCart(shoppingCart)
                }
    }

    fun observeShoppingCart(): Observable<ShoppingCartItemStateList> {
        // the cart is read straight from the local database of the data source
        val dataSource = shoppingCartDataSource as ShoppingCartDataSourceImpl
        // userId is read once, when this method is called. Rows for a user set later need a new
        // call.
        return dataSource.database.getShoppingCartDao().getLive(dataSource.userHolder.userId)
                .map { shoppingCartEntities ->
                    shoppingCartEntities.map(::toDomain)
                }
    }

    // Same fetch and save as loadShoppingCart, but the saved cart is discarded and only completion
    // or error is reported.
    fun refreshShoppingCart(): Completable {
        return westpowerApi
                .getMyShoppingCart()
                .map { response ->
                    response.data.map(::toDomain)
                }
                .flatMapCompletable { shoppingCart ->
                    shoppingCartDataSource.saveShoppingCart(shoppingCart).ignoreElement()
                }
    }
}
