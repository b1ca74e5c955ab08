/*
 * Copies a domain OrderStatus into OrderStatusUi field by field, with message going to
 * messageOrUrl. Each refund becomes a RefundUi, collected into a new ArrayList, which is empty
 * when there are no refunds.
 */
package com.selsalix.ui_scan_and_go.step_two.mappers

import com.selsalix.ui_scan_and_go.step_two.models.OrderStatusUi
import com.selsalix.ui_scan_and_go.step_two.models.RefundUi
import ru.ralvodex.friendsclub.domain.entities.calsalio.OrderStatus

internal fun OrderStatus.toOrderStatusUi() = OrderStatusUi(
    bucketId = bucketId,
    depositedAmount = depositedAmount,
    messageOrUrl = message,
    refunds = refunds.map {
        RefundUi(
            message = it.message,
            refundedAmount = it.refundedAmount,
            status = it.status
        )
    }.toCollection(ArrayList()),
    status = status
)
