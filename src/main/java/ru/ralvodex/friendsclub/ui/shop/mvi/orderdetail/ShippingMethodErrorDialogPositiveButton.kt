package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

/**
 * Singleton Action with no payload, separate from the negative-button and dismiss actions.
 */
object ShippingMethodErrorDialogPositiveButton : Action()
