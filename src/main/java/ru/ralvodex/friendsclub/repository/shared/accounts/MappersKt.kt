/*
 * Converts a server account into the stored AccountDB and fills a default for every missing field
 * except the id.
 */
@file:JvmName("MappersKt")

package ru.ralvodex.friendsclub.repository.shared.accounts

import ru.ralvodex.friendsclub.data.network.models.profile.AccountNM
import ru.ralvodex.friendsclub.data.storage.persistence.account.AccountDB

/**
 * A null id throws a NullPointerException. Other nulls take defaults; for example, a null state
 * and null members become "SINGLE" and 0.
 */
fun AccountNM.toAccountDB(): AccountDB {
    return AccountDB(
        id = this.id!!,
        state = this.state ?: "SINGLE",
        members = this.members ?: 0,
        invitationsSent = this.invitations_sent ?: 0,
        isOwner = this.is_owner ?: false,
        shareCheckDetails = this.share_check_details ?: false,
        is_master_account_ready = this.is_master_account_ready ?: false
    )
}
