/*
 * An Action carrying a notApplicableCoupons string list; two instances with equal lists compare
 * equal.
 */
package com.selsalix.ui_scan_and_go.coupons

data class RemoveNotApplicableCouponsError(
    val notApplicableCoupons: List<String>
) : Action()
