/*
 * Transfer reply: status flag, a nullable Balance, a WaitingConfirm flag and a non-null
 * Transfer_id.
 */
package ru.ralvodex.friendsclub.data.network.models.bonuses

class TransferBonusesResponseNM(
    val Status: Boolean,
    val Balance: Float?,
    val WaitingConfirm: Boolean,
    val Transfer_id: String
)
