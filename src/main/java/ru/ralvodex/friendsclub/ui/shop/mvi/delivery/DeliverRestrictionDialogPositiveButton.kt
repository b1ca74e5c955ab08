/*
 * Action carrying the ShippingMethodUi bound to the restriction dialog's positive button.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.delivery

import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog.ShippingMethodUi

data class DeliverRestrictionDialogPositiveButton(val shippingMethod: ShippingMethodUi) : Action()
