/*
 * Keeps each shop's latest cart in memory and exposes it as a stream. Every instance takes its
 * BehaviorRelay from a shared companion map keyed by ShopDatabase and then by the shop id value.
 * saveShoppingCart pushes a ShoppingCartLive.Data into that relay, and observeShoppingCart hands
 * it out.
 */
package ru.ralvodex.friendsclub.repository.datamappers.datasource

import app.actions.DispatchAction
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableFromAction
import javax.inject.Inject
import ru.ralvodex.friendsclub.data.storage.db.ShopDatabase
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive

class ShoppingCartDataSourceImpl @Inject constructor(
        val shopId: ShoppingCartDataSource.ShopId,
        val shopDatabase: ShopDatabase
) : ShoppingCartDataSource {

    /**
     * The last saved cart of this shop in this database: every data source of the shop shares it,
     * so a screen opened later reads the cart that another one saved.
     */
    private val shoppingCartRelay = synchronized(stored) {
        stored.getOrPut(shopDatabase) { mutableMapOf() }.getOrPut(shopId.value) { BehaviorRelay.create() }
    }

    override fun saveShoppingCart(shoppingCart: ShoppingCart): Single<ShoppingCart> {
        // The relay gets the cart only when the Single is subscribed, and gets it again on each
        // further subscription.
        return Single.fromCallable {
            shoppingCartRelay.accept(ShoppingCartLive.Data(shoppingCart))
            shoppingCart
        }
    }

    override fun observeShoppingCart(): Observable<ShoppingCartLive> = shoppingCartRelay.hide()

    fun saveCart(shoppingCart: ShoppingCart): CompletableFromAction {
        return CompletableFromAction(DispatchAction(2, this, shoppingCart))
    }

    private companion object {
        /**
         * With weak keys, a database's entry and its relays can be dropped once nothing else holds
         * that ShopDatabase; every lookup goes through synchronized(stored).
         */
        val stored = java.util.WeakHashMap<ShopDatabase, MutableMap<Int, BehaviorRelay<ShoppingCartLive>>>()
    }
}
