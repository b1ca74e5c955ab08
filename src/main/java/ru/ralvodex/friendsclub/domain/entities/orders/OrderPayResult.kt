/*
 * Holds the result for an order and payment method; formUrl and sbpUrl are nullable, so either may
 * be absent.
 */
package ru.ralvodex.friendsclub.domain.entities.orders

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod

data class OrderPayResult(
        val orderId: Int,
        val paymentMethod: PaymentMethod,
        val formUrl: String?,
        val sbpUrl: String?,
)
