package ru.ralvodex.friendsclub.repository.datamappers.datasource

import app.actions.DispatchAction
import io.reactivex.internal.operators.completable.CompletableFromAction
import javax.inject.Inject
import ru.ralvodex.friendsclub.data.storage.db.ShopDatabase
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

class ShoppingCartDataSourceImpl @Inject constructor(
        val shopId: ShoppingCartDataSource.ShopId,
        val shopDatabase: ShopDatabase
) : ShoppingCartDataSource {
    /**
     * Nothing is written until the returned Completable is subscribed. The DAO call then runs on
     * the subscribing thread.
     */
    fun saveCart(shoppingCart: ShoppingCart): CompletableFromAction {
        return CompletableFromAction(DispatchAction(2, this, shoppingCart))
    }
}
