/*
 * Bundles a transfer's status, pending-confirmation flag, nullable balance and string identifier.
 */
package ru.ralvodex.friendsclub.domain.entities.bonuses

data class BonusesTransferResult(
    val status: Boolean,
    val waitingConfirm: Boolean,
    val balance: Float?,
    val transferId: String
)
