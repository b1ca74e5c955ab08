/*
 * Action holding a List of ShippingMethodUi, with equality comparing the list contents.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.delivery

import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog.ShippingMethodUi

data class ShippingMethodsUpdated(val shippingMethods: List<ShippingMethodUi>): Action()
