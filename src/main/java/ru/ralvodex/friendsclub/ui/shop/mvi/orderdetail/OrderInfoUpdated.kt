/*
 * Action carrying the order's components, a ready-made total string, an optional payment method
 * and flags for whether paying and cancelling are available; data class equality compares all five
 * fields.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import go.common.PaymentMethodUi
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.entity.OrderComponentUi

data class OrderInfoUpdated(
    val components: List<OrderComponentUi>,
    val total: String,
    val paymentMethodUi: PaymentMethodUi?,
    val isPayAvailable: Boolean,
    val isCancelAvailable: Boolean
) : Action()
