/*
 * Carries a single non-null transfer_id string for a resend-code request.
 */
package ru.ralvodex.friendsclub.data.network.models.bonuses

data class TransferResendCodeRequestNM(val transfer_id: String)
