/*
 * Display copy of an order status, with refunds held in an ArrayList.
 */
package com.selsalix.ui_scan_and_go.step_two.models

data class OrderStatusUi(
    val bucketId: Int,
    val depositedAmount: Double,
    val messageOrUrl: String,
    val refunds: ArrayList<RefundUi>,
    val status: String
)
