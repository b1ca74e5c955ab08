package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

/**
 * Singleton Action with no payload, separate from the positive-button and dismiss actions.
 */
object ShippingMethodErrorDialogNegativeButton : Action()
