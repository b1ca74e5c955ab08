/*
 * Account details (state, ownership, member and invitation counts, readiness flags); every field
 * is nullable.
 */
package ru.ralvodex.friendsclub.data.network.models.profile

data class AccountNM(
    val id: String?,
    val state: String?,
    val is_owner: Boolean?,
    val members: Int?,
    val invitations_sent: Int?,
    val share_check_details: Boolean?,
    val is_master_account_ready: Boolean?
)
