/*
 * Holds an optional PurchasesController reference that stays null until something assigns it.
 */
package ru.ralvodex.friendsclub.ui.purchases.mvi.main

class ViewStateDiffDispatcher(

) {

    var purchasesController: PurchasesController? = null
}
