/*
 * A closed set of checkout payment choices. Each variant passes its fixed PaymentMethodType to the
 * base constructor, and only the variants that need extra data carry fields.
 */
package ru.ralvodex.friendsclub.domain.entities.shoppingcart

sealed class PaymentMethod(open val type: PaymentMethodType) {
    data class Card(val returnUrl: String, val failUrl: String?) :
        PaymentMethod(PaymentMethodType.CARD)

    data class GooglePay(val merchantId: String) : PaymentMethod(PaymentMethodType.GOOGLE_PAY)

    data class BindedCard(
        val bindingId: String,
        val maskedPan: String,
        val expiryDate: String,
        val cardIssuingNetworkType: CardIssuingNetworkType
    ) : PaymentMethod(PaymentMethodType.BINDED_CARD)

    /**
     * Variants with no data are singleton objects, so a when over PaymentMethod matches them
     * directly.
     */
    object CardOnDelivery : PaymentMethod(PaymentMethodType.CARD_ON_DELIVERY)

    object Sbp : PaymentMethod(PaymentMethodType.SBP)
    data class Wallet(val encrypted: String?, val sign: String?) : PaymentMethod(PaymentMethodType.WALLET)
}
