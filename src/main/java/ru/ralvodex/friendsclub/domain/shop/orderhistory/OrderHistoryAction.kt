package ru.ralvodex.friendsclub.domain.shop.orderhistory

import ru.ralvodex.base.domain.entities.LceStateGeneric

sealed class OrderHistoryAction {
    data class OrdersState(val state: LceStateGeneric<*, *>) : OrderHistoryAction()
    data class NextPageLoadingStateUpdate(val state: LceStateGeneric<*, *>): OrderHistoryAction()
    /**
     * Singleton with no payload, unlike the other actions, which each carry an LceStateGeneric.
     */
    object DoNothing : OrderHistoryAction()
    data class OrderCanceled(val state: LceStateGeneric<*, *>): OrderHistoryAction()
}
