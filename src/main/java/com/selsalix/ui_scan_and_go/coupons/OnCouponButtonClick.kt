package com.selsalix.ui_scan_and_go.coupons

/**
 * Action carrying a number string. Data class equality compares that number.
 */
data class OnCouponButtonClick(val number: String) : Action()
