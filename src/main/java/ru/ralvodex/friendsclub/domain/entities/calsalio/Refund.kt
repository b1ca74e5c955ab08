/*
 * Describes one refund through its amount, status and message.
 */
package ru.ralvodex.friendsclub.domain.entities.calsalio

data class Refund(
    val message: String,
    val refundedAmount: Double,
    val status: String,
)
