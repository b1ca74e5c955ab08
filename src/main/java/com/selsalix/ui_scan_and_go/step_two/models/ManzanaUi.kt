/*
 * Immutable amounts shown for a basket. Only the product count may be null.
 */
package com.selsalix.ui_scan_and_go.step_two.models

import java.math.BigDecimal

data class ManzanaUi(
    val numberOfProducts: Int?,
    val provisionalAmount: BigDecimal,
    val discount: BigDecimal,
    val payByBonuses: BigDecimal,
    val totalSum: BigDecimal
)
