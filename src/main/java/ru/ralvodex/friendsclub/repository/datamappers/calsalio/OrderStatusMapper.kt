/*
 * Copies an order status answer from the payment service into the domain OrderStatus. Each refund
 * entry is rebuilt as a domain Refund with the same fields.
 */
package ru.ralvodex.friendsclub.repository.datamappers.calsalio

import ru.ralvodex.friendsclub.data.network.models.sag_items.payment.OrderStatusNM
import ru.ralvodex.friendsclub.data.network.models.sag_items.payment.RefundNM
import ru.ralvodex.friendsclub.domain.entities.calsalio.OrderStatus
import ru.ralvodex.friendsclub.domain.entities.calsalio.Refund

internal fun OrderStatusNM.toOrderStatus() = OrderStatus(
    bucketId =  bucketId,
    depositedAmount = depositedAmount,
    message =  message,
    refunds = refunds.map {
        // Refunds keep their order and count, and an empty list stays empty.
        Refund(
            message = it.message,
            refundedAmount = it.refundedAmount,
            status =  it.status
        )
    },
    status = status,
)
