/*
 * Action holding an order id and showEvaluation flag, compared by value.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orders.history

internal data class OrderClicked(val orderId: Int, val showEvaluation: Boolean) : Action()
