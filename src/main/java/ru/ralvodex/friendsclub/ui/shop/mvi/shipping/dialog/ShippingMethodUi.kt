/*
 * Pairs a ShippingMethod with its display name and optional description.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethod

data class ShippingMethodUi(
    val method: ShippingMethod,
    val name: String,
    val description: String?
)
