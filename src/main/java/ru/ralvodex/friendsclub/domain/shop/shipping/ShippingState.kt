/*
 * Holds the shipping screen's data as one immutable snapshot: shipping methods, time slots per
 * date, the cart, address history, and LceState values for loading, submitting and removing
 * unavailable or alcohol products. Every field defaults to null, so a fresh instance has nothing
 * set yet, and updates go through the data class copy().
 */
package ru.ralvodex.friendsclub.domain.shop.shipping

import org.threeten.bp.LocalDate
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Address
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethod
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingTime
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

data class ShippingState(
    val shippingMethods: List<ShippingMethod>? = null,
    val shippingDateTimes: LceState<Map<LocalDate, List<ShippingTime>>>? = null,
    val shoppingCart: ShoppingCart? = null,
    val shoppingCartLoadingState: LceState<*>? = null,
    val contentLoadingState: LceState<Unit>? = null,
    val addressHistory: LceState<List<Address>>? = null,
    val formSubmittedState: LceState<*>? = null,
    val shippingMethodState: LceState<Unit>? = null,
    val addressState: LceState<Unit>? = null,
    val unavailableProductsDeleted: LceState<ShoppingCart>? = null,
    val alcoholProductsDeleted: LceState<ShoppingCart>? = null
)
