/*
 * Turns each payment method type into an event label. Because the when is exhaustive, every new
 * constant needs a branch here.
 */
@file:JvmName("PaymentMethodTypeKt")

package ru.ralvodex.friendsclub.domain.entities.shoppingcart

fun PaymentMethodType.toEvent() : String = when(this) {
    PaymentMethodType.CARD -> "new_card"
    PaymentMethodType.WALLET -> "wallet_fc"
    PaymentMethodType.GOOGLE_PAY -> "Google_Pay"
    PaymentMethodType.BINDED_CARD -> "card"
    PaymentMethodType.CARD_ON_DELIVERY -> "\u0441ourier"
    PaymentMethodType.SBP -> "fast_payment_system"
    PaymentMethodType.UNKNOWN -> ""
}
