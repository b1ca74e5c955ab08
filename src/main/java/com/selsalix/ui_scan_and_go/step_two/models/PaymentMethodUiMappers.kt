/*
 * Converts a UI payment option into the domain PaymentMethod. Only Sbp keeps its own type, and
 * only a saved card carries card details. JvmName fixes the generated JVM class name as
 * PaymentMethodUiKt.
 */
@file:JvmName("PaymentMethodUiKt")

package com.selsalix.ui_scan_and_go.step_two.models

import ru.ralvodex.friendsclub.domain.entities.calsalio.BindedCard
import ru.ralvodex.friendsclub.domain.entities.calsalio.PaymentMethod
import ru.ralvodex.friendsclub.domain.entities.calsalio.PaymentType

fun PaymentMethodUi.toPaymentMethod(): PaymentMethod {
    // Sbp maps to SBP. Card and NewCard both fall into else and map to POS.
    val paymentType = when (type) {
        is PaymentTypeUi.Sbp -> PaymentType.SBP
        else -> PaymentType.POS
    }

    // For a saved card, its BindedCardUi fields are copied one by one into a domain BindedCard.
    // Other types get a PaymentMethod with no card.
    return if (type is PaymentTypeUi.Card) {
        val bindedCardUi = type.bindedCard
        val bindedCard = BindedCard(
            bindingId = bindedCardUi.bindingId,
            maskedPan = bindedCardUi.maskedPan,
            expiryDate = bindedCardUi.expiryDate,
            paymentWay = bindedCardUi.paymentWay,
            paymentSystem = bindedCardUi.paymentSystem
        )
        PaymentMethod(paymentType, bindedCard)
    } else {
        PaymentMethod(paymentType)
    }
}
