package ru.ralvodex.friendsclub.domain.entities.calsalio

/**
 * Unlike the other calsalio entities, this one is not Parcelable, so it cannot go into a Bundle as
 * is.
 */
data class FriendCard(
    val cardNumber: String
)
