/*
 * Action carrying a single ShippingMethodUi; equality compares that value.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog.ShippingMethodUi

data class AlcoholProductsDeleted(
    val shippingMethods: ShippingMethodUi,
) : Action()
