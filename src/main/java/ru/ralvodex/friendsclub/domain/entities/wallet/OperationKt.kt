/*
 * Maps raw type strings to OperationType.
 */
@file:JvmName("OperationKt")

package ru.ralvodex.friendsclub.domain.entities.wallet

/**
 * Matching is exact and case-sensitive, so "Refill" with a capital gives Unknown rather than
 * Refill.
 */
fun String.toOperationType(): OperationType {
    return when (this) {
        "bank_link" -> OperationType.BankLink
        "refill" -> OperationType.Refill
        "refund" -> OperationType.Refund
        "purchase" -> OperationType.Purchase
        "invoice" -> OperationType.Invoice
        else -> OperationType.Unknown
    }
}
