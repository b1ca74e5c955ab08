/*
 * Display copy of one refund: its message, refunded amount and status text.
 */
package com.selsalix.ui_scan_and_go.step_two.models

data class RefundUi(
    val message: String,
    val refundedAmount: Double,
    val status: String
)
