/*
 * Action carrying the picked ShippingDateUi, compared by value as a data class.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingScreen.ShippingDateUi

data class DateDialogSelected(val date: ShippingDateUi) : Action()
