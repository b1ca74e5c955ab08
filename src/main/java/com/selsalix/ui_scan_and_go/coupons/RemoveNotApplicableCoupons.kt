/*
 * An Action whose data-class equality compares the notApplicableCoupons string list element by
 * element.
 */
package com.selsalix.ui_scan_and_go.coupons

data class RemoveNotApplicableCoupons(
    val notApplicableCoupons: List<String>
) : Action()
