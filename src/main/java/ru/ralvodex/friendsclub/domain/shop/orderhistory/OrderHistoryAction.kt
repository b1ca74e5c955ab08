/*
 * Actions in the order history flow. OrdersState carries the orders list,
 * NextPageLoadingStateUpdate carries the progress of loading the next page, and OrderCanceled
 * carries a canceled order's details. Each of these wraps an LceStateGeneric with Throwable
 * errors, while DoNothing carries no data.
 */
package ru.ralvodex.friendsclub.domain.shop.orderhistory

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.orders.OrderDetails
import ru.ralvodex.friendsclub.domain.entities.orders.OrdersList

sealed class OrderHistoryAction {
    data class OrdersState(val state: LceStateGeneric<OrdersList, Throwable>) : OrderHistoryAction()
    data class NextPageLoadingStateUpdate(val state: LceStateGeneric<Unit, Throwable>): OrderHistoryAction()
    object DoNothing : OrderHistoryAction()
    data class OrderCanceled(val state: LceStateGeneric<OrderDetails, Throwable>): OrderHistoryAction()
}
