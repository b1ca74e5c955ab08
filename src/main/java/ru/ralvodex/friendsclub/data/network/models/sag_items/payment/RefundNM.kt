/*
 * Holds one refund entry: message and status strings plus a refundedAmount stored as a Double.
 */
package ru.ralvodex.friendsclub.data.network.models.sag_items.payment

data class RefundNM(
    val message: String,
    val refundedAmount: Double,
    val status: String
)
