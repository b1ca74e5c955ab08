/*
 * Action pairing a selected ShippingMethodUi with a ShoppingCart; data-class equality compares
 * both fields.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog.ShippingMethodUi

data class ShippingMethodDialogSelected(
    val shippingMethod: ShippingMethodUi,
    val shoppingCart: ShoppingCart
) : Action()
