/*
 * User model whose four fields are all nullable, so callers must check each.
 */
package ru.ralvodex.friendsclub.data.network.models.profile

data class UserNM(
    val cards: List<CardNM>?,
    val account: AccountNM?,
    val unread_notifications: Int?,
    val available_features: AvailableFeatures?
)
