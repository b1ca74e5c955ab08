/*
 * Account record that AccountPersistenceImpl stores as JSON; every field has a default, so
 * AccountDB() serves as the fallback whenever nothing readable is stored.
 */
package ru.ralvodex.friendsclub.data.storage.persistence.account

data class AccountDB(
        val id: String = "00000000-0000-0000-0000-000000000000",
        val state: String = "SINGLE",
        val isOwner: Boolean = false,
        val members: Int = 0,
        val invitationsSent: Int = 0,
        val shareCheckDetails: Boolean = false,
        val is_master_account_ready: Boolean = false
)
