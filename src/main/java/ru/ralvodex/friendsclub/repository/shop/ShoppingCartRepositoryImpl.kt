package ru.ralvodex.friendsclub.repository.shop

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import ru.ralvodex.friendsclub.data.network.api.WestpowerApi
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.CouponNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.EvreVelResponseNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShoppingCartItemsStateRequestNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShoppingCartNM
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Coupon
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive
import ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSource
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toShoppingCart
import ru.ralvodex.friendsclub.repository.datamappers.toDto
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.toShoppingCartItemState

class ShoppingCartRepositoryImpl
@Inject constructor(
        val westpowerApi: WestpowerApi,
        val shoppingCartDataSource: ShoppingCartDataSource
) : ShoppingCartRepository {

    // Fetches the cart, stores it through the data source and emits what saveShoppingCart returns.
    override fun loadShoppingCart(): Single<ShoppingCart> {
        return westpowerApi
                .getMyShoppingCart()
                .flatMap(::save)
    }

    // Every cart the server answers with is stored in the data source, so this sees them all.
    override fun observeShoppingCart(): Observable<ShoppingCartLive> {
        return shoppingCartDataSource.observeShoppingCart()
    }

    // Same fetch and save as loadShoppingCart, but only completion or error is reported.
    override fun refreshShoppingCart(): Completable {
        return loadShoppingCart().ignoreElement()
    }

    /**
     * Sends the whole item list (id, unit type, quantity) as the new cart content; items missing
     * from the list leave the cart.
     */
    override fun replaceShoppingCart(items: List<CartItem>): Completable {
        return Single.fromCallable {
            ShoppingCartItemsStateRequestNM(items.map { toDto(it.toShoppingCartItemState()) })
        }
                .flatMap { request -> westpowerApi.changeMyShoppingCartItems(request) }
                .flatMap(::save)
                .ignoreElement()
    }

    override fun mapCoupon(coupon: Coupon): CouponNM = CouponNM(coupon.code)

    override fun addCoupon(coupon: CouponNM): Completable {
        return westpowerApi.addCoupon(coupon)
                .flatMap(::save)
                .ignoreElement()
    }

    override fun getEvreVel(id: Int): Single<EvreVelResponseNM> = westpowerApi.getEvreVel(id)

    override fun shareMyCart(): Single<Int> = westpowerApi.shareMyCart().map { it.id }

    override fun clearShoppingCart() {
        shoppingCartDataSource.saveShoppingCart(ShoppingCart.EMPTY).subscribe()
    }

    private fun save(response: ShoppingCartNM): Single<ShoppingCart> =
            shoppingCartDataSource.saveShoppingCart(response.toShoppingCart())
}
