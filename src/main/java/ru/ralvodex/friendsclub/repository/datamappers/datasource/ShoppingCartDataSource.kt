package ru.ralvodex.friendsclub.repository.datamappers.datasource

import io.reactivex.Observable
import io.reactivex.Single
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive

interface ShoppingCartDataSource {

    /**
     * Keeps the cart as the last copy of this shop's cart and emits it back.
     */
    fun saveShoppingCart(shoppingCart: ShoppingCart): Single<ShoppingCart>

    /**
     * The last kept cart; a new subscriber gets it at once, if there is one.
     */
    fun observeShoppingCart(): Observable<ShoppingCartLive>

    /**
     * Own type so a shop number can be injected apart from any other Int.
     */
    data class ShopId(val value: Int)
}
