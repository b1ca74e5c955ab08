/*
 * Pairs an id with a payment method in a sealed family that has one case per PaymentMethod
 * variant. Each case narrows paymentMethod to the matching PaymentMethod subtype, so a case and
 * the method it carries cannot disagree. A when over OrderPay can cover every case without an else
 * branch.
 */
package ru.ralvodex.friendsclub.domain.entities.orders

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod

sealed class OrderPay(open val id: Int, open val paymentMethod: PaymentMethod) {
    data class BindedCard(
            override val id: Int,
            override val paymentMethod: PaymentMethod.BindedCard
    ): OrderPay(id, paymentMethod)

    data class Card(
            override val id: Int,
            override val paymentMethod: PaymentMethod.Card
    ): OrderPay(id, paymentMethod)

    data class CardOnDelivery(
            override val id: Int,
            override val paymentMethod: PaymentMethod.CardOnDelivery
    ): OrderPay(id, paymentMethod)

    data class Sbp(
            override val id: Int,
            override val paymentMethod: PaymentMethod.Sbp
    ): OrderPay(id, paymentMethod)

    /**
     * The only case that carries extra data: a token string next to the id.
     */
    data class GooglePay(
        val token: String,
        override val id: Int,
        override val paymentMethod: PaymentMethod.GooglePay
    ): OrderPay(id, paymentMethod)

    data class Wallet(
        override val id: Int,
        override val paymentMethod: PaymentMethod.Wallet
    ): OrderPay(id, paymentMethod)
}
