package ru.ralvodex.friendsclub.repository.shop

import io.reactivex.Single
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.DeliveryShop
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

interface DeliveryShopRepository {
    fun saveSelectedDeliveryShop(shopId: String): Single<ShoppingCart>

    /**
     * The shops that deliver online orders, as the server lists them.
     */
    fun refreshDeliveryShops(): Single<List<DeliveryShop>>
}
