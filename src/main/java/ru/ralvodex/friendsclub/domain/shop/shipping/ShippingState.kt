package ru.ralvodex.friendsclub.domain.shop.shipping

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

/**
 * Every field is nullable, but only contentLoadingState has a default, so all others must be
 * passed explicitly, even when null.
 */
data class ShippingState(
    val shippingMethods: List<ShippingMethod>?,
    val shippingDateTimes: LceStateGeneric<List<ShippingTime>>?,
    val shoppingCart: ShoppingCart?,
    val shoppingCartLoadingState: LceStateGeneric<Unit>?,
    val contentLoadingState: LceStateGeneric<Unit>? = null,
    val addressHistory: LceStateGeneric<Address?>?,
    val formSubmittedState: LceStateGeneric<Int?>?,
    val shippingMethodState: LceStateGeneric<Unit>?,
    val addressState: LceStateGeneric<Unit>?,
    val unavailableProductsDeleted: LceStateGeneric<Unit>?,
    val alcoholProductsDeleted: LceStateGeneric<Unit>?
)
