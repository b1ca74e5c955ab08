/*
 * Holds a link id, an optional URL and a Long expiry timeout.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

data class BankLink(
    val id: Int,
    val url: String?,
    val expireTimeout: Long
)
