/*
 * Holds a settable PurchaseHistoryController reference, null until something assigns it.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.purchases

class ViewStateDiffDispatcher {
    var controller: PurchaseHistoryController? = null
}
