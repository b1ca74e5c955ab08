package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import java.math.BigDecimal

/**
 * The private order (total, pinState) drives component1, component2 and toString, not the public
 * order.
 */
data class BiometricCheck private constructor(
    val total: BigDecimal,
    val pinState: Int
) : Action() {
    // Public constructor takes the pin state first.
    constructor(pinState: Int, total: BigDecimal) : this(total, pinState)
}
