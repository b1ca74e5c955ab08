/*
 * Value record for a bank, with an optional link id and expiration time.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

data class BindingBank(
    val id: Int,
    val name: String,
    val isShow: Boolean,
    val linkId: Int?,
    val expirationTime: Long?
)
