/*
 * One labelled value of the wallet profile, keyed by a numeric id.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

data class KdPayProfileDetail(
    val id: Int,
    val label: String,
    val value: String
)
