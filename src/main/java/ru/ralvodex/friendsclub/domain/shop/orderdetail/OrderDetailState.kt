package ru.ralvodex.friendsclub.domain.shop.orderdetail

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.orders.OrderInfo
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod

/**
 * contentLoading is never null. The operation states, cart and payment methods are nullable and
 * need null checks before use.
 */
data class OrderDetailState (
    val contentLoading: LceStateGeneric<Unit, Throwable>,
    val paymentState: LceStateGeneric<Unit, Throwable>?,
    val unbindCardState: LceStateGeneric<Unit, Throwable>?,
    val shoppingCart: OrderInfo?,
    val paymentMethods: List<PaymentMethod>?,
    val cloneToCartState: LceStateGeneric<Unit, Throwable>?,
    val orderCanceledState: LceStateGeneric<Unit, Throwable>?,
    val orderEvaluationState: LceStateGeneric<Unit, Throwable>?,
    val paymentMethodsState: LceStateGeneric<Unit, Throwable>?
)
