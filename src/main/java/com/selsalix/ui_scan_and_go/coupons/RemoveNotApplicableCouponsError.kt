package com.selsalix.ui_scan_and_go.coupons

import com.selsalix.ui_scan_and_go.coupons.models.CouponUM

/**
 * Action raised when removing the not-applicable coupons fails; it keeps the same coupons so the
 * removal can be retried.
 */
data class RemoveNotApplicableCouponsError(
    val notApplicableCoupons: ArrayList<CouponUM>
) : Action()
