/*
 * Builds the payment request body for an order from a domain OrderPay. The token is taken only
 * from the GooglePay variant and is null for every other variant. The concrete PaymentMethod
 * chooses both the type string, from PaymentMethodType, and the attribute set built by
 * attributesOf.
 */
package ru.ralvodex.friendsclub.repository.datamappers.order

import ru.ralvodex.friendsclub.data.network.models.orders.OrderPayRequestNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.PaymentMethodNM
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPay
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethodType

/**
 * Both when expressions cover every subtype without an else branch. Adding a PaymentMethod subtype
 * therefore breaks compilation until it is mapped in both places.
 */
fun OrderPay.toOrderPayRequest(): OrderPayRequestNM {
    val orderId = (this as? OrderPay.GooglePay)?.token
    val paymentMethod = this.paymentMethod.let { paymentMethod ->
        val paymentMethodType = when (paymentMethod) {
            is PaymentMethod.GooglePay -> PaymentMethodType.GOOGLE_PAY.type
            is PaymentMethod.BindedCard -> PaymentMethodType.BINDED_CARD.type
            // CardOnDelivery and Sbp are singletons, matched by equality rather than by type.
            PaymentMethod.CardOnDelivery -> PaymentMethodType.CARD_ON_DELIVERY.type
            is PaymentMethod.Card -> PaymentMethodType.CARD.type
            is PaymentMethod.Wallet -> PaymentMethodType.WALLET.type
            PaymentMethod.Sbp -> PaymentMethodType.SBP.type
        }
        // A card sends return and fail URLs. A bound card sends its binding details plus the
        // network type string.
        val attributes = when(paymentMethod) {
            is PaymentMethod.Card -> attributesOf(returnUrl = paymentMethod.returnUrl, failUrl = paymentMethod.failUrl)
            is PaymentMethod.GooglePay -> attributesOf(merchantId = paymentMethod.merchantId)
            is PaymentMethod.Wallet -> attributesOf(encrypted = paymentMethod.encrypted, sign = paymentMethod.sign)
            is PaymentMethod.BindedCard -> attributesOf(bindingId = paymentMethod.bindingId, maskedPan = paymentMethod.maskedPan, expiryDate = paymentMethod.expiryDate, cardType =  paymentMethod.cardIssuingNetworkType.type)
            // These methods send attributes as null, not as an object of null fields.
            PaymentMethod.CardOnDelivery -> null
            PaymentMethod.Sbp -> null
        }
        PaymentMethodNM(type = paymentMethodType, attributes = attributes)
    }
    return OrderPayRequestNM(token = orderId, paymentMethod = paymentMethod)
}

/**
 * Attributes of one payment method; the fields it does not set go out as null.
 */
private fun attributesOf(
    returnUrl: String? = null,
    failUrl: String? = null,
    merchantId: String? = null,
    bindingId: String? = null,
    maskedPan: String? = null,
    expiryDate: String? = null,
    cardType: String? = null,
    encrypted: String? = null,
    sign: String? = null
) = PaymentMethodNM.AttributesNM(returnUrl, failUrl, merchantId, bindingId, maskedPan, expiryDate, cardType, encrypted, sign)
