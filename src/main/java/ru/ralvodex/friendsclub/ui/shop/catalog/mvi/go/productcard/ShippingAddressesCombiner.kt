/*
 * Builds the address-list action from the saved addresses and the current cart, converting each
 * address to its UI form and marking those that match the cart's address.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard

import common.entities.toShippingAddressUi
import io.reactivex.functions.BiFunction
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingAddress
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

class ShippingAddressesCombiner : BiFunction<List<ShippingAddress>, ShoppingCart, ScreenAction> {
    override fun apply(addresses: List<ShippingAddress>, cart: ShoppingCart): ScreenAction {
        // The address matching the cart's shipping address is shown as selected
        return ScreenAction.ShippingAddresses(addresses.map {
            val ui = it.toShippingAddressUi()
            // Matching compares fullAddress text, so two saved addresses with the same fullAddress
            // are both selected; without a cart address the comparison is against null, so any
            // address with a non-null fullAddress stays unselected.
            if (it.fullAddress == cart.shippingAddress?.fullAddress) {
                ui.copy(isSelected = true)
            } else {
                ui
            }
        })
    }
}
