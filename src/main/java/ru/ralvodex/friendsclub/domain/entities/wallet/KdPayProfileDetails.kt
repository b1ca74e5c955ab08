/*
 * Wraps the profile's detail rows in a list, which keeps them in the order given.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

data class KdPayProfileDetails(
    val details: List<KdPayProfileDetail>
)
