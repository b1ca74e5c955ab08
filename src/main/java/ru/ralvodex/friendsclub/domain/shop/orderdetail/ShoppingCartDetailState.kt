/*
 * Immutable snapshot of the shopping cart detail: the content loading status, the optional payment
 * and card-unbind progress, and the loaded order and payment methods.
 */
package ru.ralvodex.friendsclub.domain.shop.orderdetail

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.orders.OrderInfo
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPaymentState
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod

/**
 * Only contentLoading is non-null; every other field is nullable, so code that reads this state
 * must handle each one being absent.
 */
data class ShoppingCartDetailState(
        val contentLoading: LceStateGeneric<Unit, Throwable>,
        val paymentState: LceStateGeneric<OrderPaymentState, Throwable>?,
        val unbindCardState: LceStateGeneric<String, Throwable>?,
        val shoppingCart: OrderInfo?,
        val paymentMethods: List<PaymentMethod>?
)
