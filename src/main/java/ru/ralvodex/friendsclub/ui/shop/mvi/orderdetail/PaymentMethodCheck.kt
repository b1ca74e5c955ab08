package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import java.math.BigDecimal

/**
 * BigDecimal equality is scale-sensitive: totals 1.0 and 1.00 make unequal actions.
 */
data class PaymentMethodCheck(val pinState: Int, val total: BigDecimal) : Action() {

    // Total comes first in hashing and text form, unlike the constructor order
    override fun hashCode(): Int = total.hashCode() * 31 + pinState.hashCode()

    override fun toString(): String = "PaymentMethodCheck(total=$total, pinState=$pinState)"
}
