/*
 * Action carrying an order id; instances are compared by that id.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orders.history

internal data class CancelDialogPositiveButton(val orderId: Int) : Action()
