/*
 * Holds a SaleListPresenter reference and declares no behavior of its own.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.list

class ActionsReducer(val presenter: SaleListPresenter) {

}
