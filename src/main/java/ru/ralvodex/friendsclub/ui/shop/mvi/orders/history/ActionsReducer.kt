/*
 * Holds an OrdersHistoryPresenter reference and declares no behaviour of its own.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orders.history

class ActionsReducer(val presenter: OrdersHistoryPresenter)
