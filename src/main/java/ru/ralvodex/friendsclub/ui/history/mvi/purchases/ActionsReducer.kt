/*
 * Keeps a reference to the purchase history presenter and has no behavior of its own.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.purchases

class ActionsReducer(
    val presenter: PurchaseHistoryPresenter
)
