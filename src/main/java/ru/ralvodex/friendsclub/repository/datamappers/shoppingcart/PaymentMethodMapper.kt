/*
 * Turns the server's payment-method list into domain PaymentMethod variants. Each entry's type
 * string picks the variant, whose fields are read from attributes; unmatched or UNKNOWN types give
 * null and are left out.
 */
package ru.ralvodex.friendsclub.repository.datamappers.shoppingcart

import ru.ralvodex.friendsclub.data.network.models.shoppingcart.PaymentMethodNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.PaymentMethodsResponseNM
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CardIssuingNetworkType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethodType

fun String?.toCardIssuingNetworkType(): CardIssuingNetworkType {
    // Matches the enum's type text ignoring case, so any upper- or lower-case spelling finds the
    // entry; no match gives UNKNOWN instead of null.
    return CardIssuingNetworkType.values().firstOrNull { it.type.equals(this, true) }
        ?: CardIssuingNetworkType.UNKNOWN
}

fun PaymentMethodsResponseNM.toPaymentMethods(): ArrayList<PaymentMethod> {
    // Null results are skipped, so the output can be shorter than items, while kept entries keep
    // their order. An exception from one entry aborts the whole conversion.
    return ArrayList<PaymentMethod>().also {
        items.forEach { methodNM ->
            methodNM.toPaymentMethod()?.let { paymentMethod -> it.add(paymentMethod) }
        }
    }
}

fun PaymentMethodNM.toPaymentMethod(): PaymentMethod? {
    val methodType = type.toPaymentMethodType() ?: return null
    return when(methodType) {
        PaymentMethodType.CARD -> {
            // CARD needs attributes and returnUrl, and a null in either throws
            // NullPointerException; failUrl may be null.
            PaymentMethod.Card(
                returnUrl = attributes!!.returnUrl!!,
                failUrl = attributes?.failUrl
            )
        }
        PaymentMethodType.BINDED_CARD -> {
            PaymentMethod.BindedCard(
                bindingId = attributes!!.bindingId!!,
                maskedPan = attributes!!.maskedPan!!,
                expiryDate = attributes!!.expiryDate!!,
                cardIssuingNetworkType = attributes!!.cardIssuingNetworkType!!.toCardIssuingNetworkType()
            )
        }
        PaymentMethodType.GOOGLE_PAY -> {
            PaymentMethod.GooglePay(attributes!!.merchantId!!)
        }
        PaymentMethodType.WALLET -> {
            // Wallet is built with both values null, whatever attributes hold.
            PaymentMethod.Wallet(null, null)
        }
        PaymentMethodType.CARD_ON_DELIVERY -> PaymentMethod.CardOnDelivery
        PaymentMethodType.SBP -> PaymentMethod.Sbp
        PaymentMethodType.UNKNOWN -> null
    }
}

fun String.toPaymentMethodType(): PaymentMethodType? {
    return PaymentMethodType.values().firstOrNull { it.type.equals(this, ignoreCase = true) }
}
