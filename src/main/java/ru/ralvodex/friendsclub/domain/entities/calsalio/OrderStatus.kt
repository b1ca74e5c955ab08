/*
 * Reports a bucket's order state, its deposited amount and any refunds.
 */
package ru.ralvodex.friendsclub.domain.entities.calsalio

data class OrderStatus(
    val bucketId: Int,
    val depositedAmount: Double,
    val message: String,
    val refunds: List<Refund>,
    val status: String,
)
