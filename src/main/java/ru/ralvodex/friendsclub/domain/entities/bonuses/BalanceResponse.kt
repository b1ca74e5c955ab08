/*
 * Holds a boolean status together with a balance stored as a Float.
 */
package ru.ralvodex.friendsclub.domain.entities.bonuses

data class BalanceResponse(
    val status: Boolean,
    val balance: Float
)
