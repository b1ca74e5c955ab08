/*
 * Applies cart changes, meaning the item list and coupons, on the server through WestpowerApi, and
 * stores each cart the server answers with in ShoppingCartDataSource, so observers of that source
 * see the result. Each Rx chain sends one request, maps the response with toShoppingCart, and
 * emits or completes after the save. getFilteredShoppingCart uses neither dependency and only
 * builds an item list from a cart the caller already has.
 */
package ru.ralvodex.friendsclub.repository.shop

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import ru.ralvodex.friendsclub.data.network.api.WestpowerApi
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.CouponNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShoppingCartItemsStateRequestNM
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Coupon
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartItemStateList
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.toShoppingCartItemState
import ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSource
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toShoppingCart
import ru.ralvodex.friendsclub.repository.datamappers.toDto

class ShoppingCartUpdateRepositoryImpl
@Inject constructor(
        val westpowerApi: WestpowerApi,
        val shoppingCartDataSource: ShoppingCartDataSource
) : ShoppingCartUpdateRepository {

    override fun updateShoppingCart(items: ShoppingCartItemStateList): Single<ShoppingCart> {
        // Building the request inside fromCallable defers the mapping until subscription and turns
        // an exception thrown there into an error of the Single.
        return Single.fromCallable {
            ShoppingCartItemsStateRequestNM(items.items.map(::toDto))
        }
                .flatMap { cartUpdate ->
                    westpowerApi.changeMyShoppingCartItems(cartUpdate)
                }
                .map { response -> response.toShoppingCart() }
                .flatMap { updatedCart ->
                    shoppingCartDataSource.saveShoppingCart(updatedCart)
                }
    }

    override fun addCoupon(coupon: Coupon): Completable {
        return westpowerApi.addCoupon(CouponNM(coupon.code))
                .flatMap { response -> shoppingCartDataSource.saveShoppingCart(response.toShoppingCart()) }
                .ignoreElement()
    }

    override fun getFilteredShoppingCart(cart: ShoppingCart?, deleteAlcohol: Boolean): ShoppingCartItemStateList {
        val items = cart?.items.orEmpty()
                .filter { if (deleteAlcohol) !it.isAlcohol else it.isAvailable }
        return ShoppingCartItemStateList(items.map { it.toShoppingCartItemState() })
    }

    override fun deleteCoupon(coupon: Coupon): Completable {
        return westpowerApi.deleteCoupon(coupon.code)
                .flatMap { response -> shoppingCartDataSource.saveShoppingCart(response.toShoppingCart()) }
                .ignoreElement()
    }
}
