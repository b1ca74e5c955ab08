package ru.ralvodex.friendsclub.domain.shop.shipping

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Address
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethod
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingTime
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

/**
 * Every field is nullable, but only contentLoadingState has a default, so all others must be
 * passed explicitly, even when null.
 */
data class ShippingState(
    val shippingMethods: List<ShippingMethod>?,
    val shippingDateTimes: LceState<List<ShippingTime>>?,
    val shoppingCart: ShoppingCart?,
    val shoppingCartLoadingState: LceState<Unit>?,
    val contentLoadingState: LceState<Unit>? = null,
    val addressHistory: LceState<Address?>?,
    val formSubmittedState: LceState<Int?>?,
    val shippingMethodState: LceState<Unit>?,
    val addressState: LceState<Unit>?,
    val unavailableProductsDeleted: LceState<Unit>?,
    val alcoholProductsDeleted: LceState<Unit>?
)
