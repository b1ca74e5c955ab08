/*
 * Lists the payment method kinds, each paired with a lowercase string code held in type.
 */
package ru.ralvodex.friendsclub.domain.entities.shoppingcart

enum class PaymentMethodType(val type: String) {
    CARD("card"),
    WALLET("wallet_fc"),
    GOOGLE_PAY("google_pay"),
    BINDED_CARD("binded_card"),
    CARD_ON_DELIVERY("card_on_delivery"),
    SBP("sbp"),
    UNKNOWN("unknown"),
}
