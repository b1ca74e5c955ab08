package ru.ralvodex.friendsclub.repository.shop

import io.reactivex.Completable
import io.reactivex.Single
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Coupon
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartItemStateList

/**
 * Changes to the cart's content; each keeps the cart the server answers with.
 */
interface ShoppingCartUpdateRepository {

    fun updateShoppingCart(items: ShoppingCartItemStateList): Single<ShoppingCart>

    fun addCoupon(coupon: Coupon): Completable

    fun deleteCoupon(coupon: Coupon): Completable

    /**
     * The cart's items less the ones to delete: alcohol when deleteAlcohol is set, otherwise the
     * unavailable ones. A missing cart or item list gives an empty list.
     */
    fun getFilteredShoppingCart(cart: ShoppingCart?, deleteAlcohol: Boolean): ShoppingCartItemStateList
}
