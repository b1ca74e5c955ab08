/*
 * Singleton Action without fields, one of three for the shipping method error dialog.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

object ShippingMethodErrorDialogDismissed : Action()
