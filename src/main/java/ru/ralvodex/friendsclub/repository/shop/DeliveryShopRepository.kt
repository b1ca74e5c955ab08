package ru.ralvodex.friendsclub.repository.shop

import io.reactivex.Single
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

interface DeliveryShopRepository {
    fun saveSelectedDeliveryShop(shopId: String): Single<ShoppingCart>
}
