/*
 * Immutable snapshot of the order detail screen. Each operation gets its own LceStateGeneric with
 * a Throwable error, and the order itself, typed OrderInfo, sits in shoppingCart.
 */
package ru.ralvodex.friendsclub.domain.shop.orderdetail

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation
import ru.ralvodex.friendsclub.domain.entities.orders.OrderInfo
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPaymentState
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod

/**
 * Only contentLoading is non-null; every other field may be null, so readers must handle absent
 * values before use.
 */
data class OrderDetailState (
    val contentLoading: LceStateGeneric<Unit, Throwable>,
    val paymentState: LceStateGeneric<OrderPaymentState, Throwable>?,
    val unbindCardState: LceStateGeneric<String, Throwable>?,
    val shoppingCart: OrderInfo?,
    val paymentMethods: List<PaymentMethod>?,
    val cloneToCartState: LceStateGeneric<Unit, Throwable>?,
    val orderCanceledState: LceStateGeneric<OrderInfo, Throwable>?,
    val orderEvaluationState: LceStateGeneric<OrderEvaluation, Throwable>?,
    val paymentMethodsState: LceStateGeneric<Unit, Throwable>?
)
