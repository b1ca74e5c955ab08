/*
 * Declares the transformer contract, a function from an OrdersList and an optional
 * LceStateGeneric<Int, Throwable> to OrdersHistoryScreen.OrdersListState.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.transformers

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.orders.OrdersList
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.OrdersHistoryScreen

interface OrderToOrderUiTransformer : (OrdersList, LceStateGeneric<Int, Throwable>?) -> OrdersHistoryScreen.OrdersListState
