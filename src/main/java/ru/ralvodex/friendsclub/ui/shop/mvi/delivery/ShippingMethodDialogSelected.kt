/*
 * Action pairing a chosen ShippingMethodUi with a Boolean flag, compared field by field.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.delivery

import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog.ShippingMethodUi

data class ShippingMethodDialogSelected(
    val shippingMethod: ShippingMethodUi,
    val isShoppingCartContainsAlcohol: Boolean
) : Action()
