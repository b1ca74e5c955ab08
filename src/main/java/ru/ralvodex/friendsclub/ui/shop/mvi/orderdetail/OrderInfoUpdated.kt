package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import go.common.PaymentMethodUi

/**
 * Total is already a display string here, unlike the BigDecimal in PayClicked.
 */
data class OrderInfoUpdated(
    val components: List<OrderComponent>,
    val total: String,
    val paymentMethodUi: PaymentMethodUi?,
    val isPayAvailable: Boolean,
    val isCancelAvailable: Boolean
) : Action()
