/*
 * Pairs a transfer id with a code; both are nullable, so either may be sent empty.
 */
package ru.ralvodex.friendsclub.data.network.models.bonuses

class TransferConfirmRequestNM (
    val transfer_id: String?,
    val code: String?
)
