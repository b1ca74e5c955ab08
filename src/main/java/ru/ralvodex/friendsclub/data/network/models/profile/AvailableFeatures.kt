/*
 * Feature availability; transfer_bonuses is a non-null integer, not a boolean flag.
 */
package ru.ralvodex.friendsclub.data.network.models.profile

data class AvailableFeatures(
    val transfer_bonuses: Int
)
