/*
 * Holds a nullable, mutable OrdersHistoryController reference that stays null until something
 * assigns it.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orders.history

class StateDiffDispatcher {
    var controller: OrdersHistoryController? = null
}
