/*
 * Contract for order history data. It exposes three RxJava Observables of LceStateGeneric with
 * Throwable errors: the orders list, next-page loading, and order loading, whose content is an
 * Int.
 */
package ru.ralvodex.friendsclub.domain.shop.orderhistory

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.orders.OrdersList

interface OrderHistoryModel {
    val ordersListUpdates: Observable<LceStateGeneric<OrdersList, Throwable>>
    val nextPageLoadingUpdates: Observable<LceStateGeneric<Unit, Throwable>>
    val orderLoadingUpdates: Observable<LceStateGeneric<Int, Throwable>>
}
