/*
 * Pairs an order id with a BigDecimal amount and one OrderPayStatusType.
 */
package ru.ralvodex.friendsclub.domain.entities.orders

import java.math.BigDecimal

data class OrderPayStatus(
        val orderId: Int,
        val amount: BigDecimal,
        val type: OrderPayStatusType
)
