package com.selsalix.ui_scan_and_go.coupons

import com.selsalix.ui_scan_and_go.coupons.models.CouponUM

/**
 * Action wrapping a CouponUM. Two instances are equal when their coupons are.
 */
data class OnCouponContainerClick(val coupon: CouponUM) : Action()
