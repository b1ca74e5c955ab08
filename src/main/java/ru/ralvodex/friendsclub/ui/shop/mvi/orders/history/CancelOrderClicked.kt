/*
 * Action holding an order id, with value equality from data class.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orders.history

internal data class CancelOrderClicked(val orderId: Int) : Action()
