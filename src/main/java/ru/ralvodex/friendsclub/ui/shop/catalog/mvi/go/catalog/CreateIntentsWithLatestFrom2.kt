/*
 * Maps domain addresses to UI items inside ShippingAddresses, marking as selected each one whose
 * full address equals the cart's current shipping address.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import common.entities.toShippingAddressUi
import io.reactivex.functions.BiFunction
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingAddress
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

internal class CreateIntentsWithLatestFrom2 : BiFunction<List<ShippingAddress>, ShoppingCart, ShippingAddresses> {
    override fun apply(addresses: List<ShippingAddress>, shoppingCart: ShoppingCart): ShippingAddresses {
        return ShippingAddresses(addresses.map {
            // With no cart address the right side is null, so only an address with a null
            // fullAddress matches; equal duplicates are all selected.
            if (it.fullAddress == shoppingCart.shippingAddress?.fullAddress) {
                it.toShippingAddressUi().copy(isSelected = true)
            } else {
                it.toShippingAddressUi()
            }
        })
    }
}
