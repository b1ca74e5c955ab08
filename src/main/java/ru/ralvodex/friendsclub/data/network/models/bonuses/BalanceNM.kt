/*
 * Carries a Boolean status flag together with a bonus balance held as a Float.
 */
package ru.ralvodex.friendsclub.data.network.models.bonuses

class BalanceNM (
    val Status: Boolean,
    val Balance: Float
)
