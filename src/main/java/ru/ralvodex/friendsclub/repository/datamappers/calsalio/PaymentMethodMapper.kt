/*
 * Turns a payment method into a short text label for its type.
 */
package ru.ralvodex.friendsclub.repository.datamappers.calsalio

import ru.ralvodex.friendsclub.domain.entities.calsalio.PaymentMethod
import ru.ralvodex.friendsclub.domain.entities.calsalio.PaymentType

internal fun PaymentMethod.toPaymentTypeLabel() = buildString {
    // SBP and POS give their own names, and any other type gives an empty string because nothing
    // is appended.
    when(type) {
        PaymentType.SBP -> append("SBP")
        PaymentType.POS -> append("POS")
        else -> {}
    }
}
