package ru.ralvodex.friendsclub.repository.shop

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.CouponNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.EvreVelResponseNM
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Coupon
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive

/**
 * The user's cart on the server and the last copy of it that the server sent back.
 */
interface ShoppingCartRepository {

    fun loadShoppingCart(): Single<ShoppingCart>

    fun observeShoppingCart(): Observable<ShoppingCartLive>

    fun refreshShoppingCart(): Completable

    fun replaceShoppingCart(items: List<CartItem>): Completable

    fun mapCoupon(coupon: Coupon): CouponNM

    fun addCoupon(coupon: CouponNM): Completable

    fun getEvreVel(id: Int): Single<EvreVelResponseNM>

    /**
     * Shares the cart and emits the id of the shared copy.
     */
    fun shareMyCart(): Single<Int>

    /**
     * Drops the kept copy of the cart, once its products went into an order.
     */
    fun clearShoppingCart()
}
