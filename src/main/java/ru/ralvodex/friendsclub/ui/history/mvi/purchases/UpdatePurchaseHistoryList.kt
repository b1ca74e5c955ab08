/*
 * Screen action carrying a new list of history rows of any type; two actions are equal when their
 * lists hold equal elements in the same order.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.purchases

class UpdatePurchaseHistoryList(val list: List<Any>) : ScreenAction() {

    override fun toString(): String {
        return "UpdatePurchaseHistoryList(list=${list})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdatePurchaseHistoryList) return false

        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        return list.hashCode()
    }

}
