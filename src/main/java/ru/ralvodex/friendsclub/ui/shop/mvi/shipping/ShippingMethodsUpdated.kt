/*
 * Action carrying a list of ShippingMethodUi values; equality compares the whole list.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog.ShippingMethodUi

data class ShippingMethodsUpdated(val shippingMethods: List<ShippingMethodUi>) : Action()
