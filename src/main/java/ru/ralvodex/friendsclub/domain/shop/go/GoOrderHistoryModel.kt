package ru.ralvodex.friendsclub.domain.shop.go

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.orders.GoOrder
import ru.ralvodex.friendsclub.domain.entities.orders.GoOrderResponse
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPaymentState
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod

/**
 * Go orders: the paged history and the operations on one order. Each operation's outcome shows
 * only through its stream; requests go to the model as [Request]s.
 */
interface GoOrderHistoryModel {
    val orders: Observable<LceStateGeneric<GoOrderResponse, Throwable>>
    val nextPageLoading: Observable<LceStateGeneric<Unit, Throwable>>
    val unbindCard: Observable<LceStateGeneric<String, Throwable>>
    val orderPayed: Observable<LceStateGeneric<OrderPaymentState, Throwable>>
    val paymentMethods: Observable<LceStateGeneric<List<PaymentMethod>, Throwable>>
    val fetchOrder: Observable<LceStateGeneric<GoOrder, Throwable>>
    val cancelOrder: Observable<LceStateGeneric<Unit, Throwable>>
    val cloneOrder: Observable<LceStateGeneric<Unit, Throwable>>
    val orderEvaluationState: Observable<LceStateGeneric<OrderEvaluation, Throwable>>
}
