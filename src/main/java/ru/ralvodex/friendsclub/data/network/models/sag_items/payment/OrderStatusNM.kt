/*
 * Carries an order's status, message, integer bucketId, depositedAmount as a Double, and a list of
 * RefundNM entries.
 */
package ru.ralvodex.friendsclub.data.network.models.sag_items.payment

data class OrderStatusNM(
    val bucketId: Int,
    val depositedAmount: Double,
    val message: String,
    val refunds: List<RefundNM>,
    val status: String
)
