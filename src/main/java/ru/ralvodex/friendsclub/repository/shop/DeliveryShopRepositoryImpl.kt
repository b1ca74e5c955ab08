/*
 * Sends the chosen shop id to the server, maps the answered cart, saves it through the data source
 * and emits that same cart. The shop list is fetched and mapped item by item without touching
 * local storage.
 */
package ru.ralvodex.friendsclub.repository.shop

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import ru.ralvodex.friendsclub.data.network.api.WestpowerApi
import ru.ralvodex.friendsclub.data.network.deliveryshop.DeliveryShopChangeRequest
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.DeliveryShop
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSource
import ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSourceImpl
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toDeliveryShop
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toShoppingCart

/**
 * Changes the cart's delivery shop on the server and keeps the cart it answers with.
 */
class DeliveryShopRepositoryImpl
@Inject constructor(
        @Named("Online") val westpowerApi: WestpowerApi,
        val shoppingCartDataSource: ShoppingCartDataSource
) : DeliveryShopRepository {

    override fun saveSelectedDeliveryShop(shopId: String): Single<ShoppingCart> {
        return westpowerApi.setCurrentDeliveryShop(DeliveryShopChangeRequest(shopId))
                .map { it.toShoppingCart() }
                .flatMap { cart ->
                    (shoppingCartDataSource as ShoppingCartDataSourceImpl).saveCart(cart).toSingleDefault(cart)
                }
    }

    override fun refreshDeliveryShops(): Single<List<DeliveryShop>> {
        // Each item maps through toDeliveryShop, keeping the server's order.
        return westpowerApi.getDeliveryShops()
                .map { response -> response.items.map { it.toDeliveryShop() } }
    }
}
