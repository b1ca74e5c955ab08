/*
 * Lists the updates the order detail flow can produce as a sealed set of actions, each wrapping
 * one new value or one loading state. Each payload type matches the element type of one
 * OrderDetailModel stream. For example, CardUnbinded matches observeUnbindCard, so every stream's
 * output can be wrapped in exactly one action.
 */
package ru.ralvodex.friendsclub.domain.shop.orderdetail

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation
import ru.ralvodex.friendsclub.domain.entities.orders.OrderInfo
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPaymentState
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod

sealed class OrderDetailAction {
    data class ContentLoadingUpdated(val contentLoading: LceStateGeneric<Unit, Throwable>) : OrderDetailAction()
    data class OrderInfoUpdated(val orderInfo: OrderInfo) : OrderDetailAction()
    /**
     * Carries only the loading progress of payment methods, with Unit as content; the list itself
     * arrives separately in PaymentMethodsUpdated.
     */
    data class PaymentMethodsStateUpdated(val state: LceStateGeneric<Unit, Throwable>) : OrderDetailAction()
    data class PaymentMethodsUpdated(val paymentMethods: List<PaymentMethod>) : OrderDetailAction()
    data class OrderPayed(val state: LceStateGeneric<OrderPaymentState, Throwable>) : OrderDetailAction()
    data class CloneToCartUpdated(val state: LceStateGeneric<Unit, Throwable>) : OrderDetailAction()
    data class OrderEvaluationState(val state: LceStateGeneric<OrderEvaluation, Throwable>) : OrderDetailAction()
    /**
     * Content is an OrderInfo rather than Unit, so a completed cancel state carries an order
     * value.
     */
    data class OrderCancelUpdated(val state: LceStateGeneric<OrderInfo, Throwable>) : OrderDetailAction()
    /**
     * String content matches the type emitted by OrderDetailModel.observeUnbindCard.
     */
    data class CardUnbinded(val state: LceStateGeneric<String, Throwable>) : OrderDetailAction()
}
