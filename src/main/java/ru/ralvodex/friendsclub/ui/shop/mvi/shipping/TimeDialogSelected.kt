/*
 * Action subtype carrying the ShippingTimeUi picked in the time dialog.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

data class TimeDialogSelected(
    val time: ShippingScreen.ShippingTimeUi
) : Action()
