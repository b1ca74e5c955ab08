/*
 * Action carrying an error message that may be null.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orders.history

internal data class OrderCancellationError(val errorMessage: String?) : Action()
