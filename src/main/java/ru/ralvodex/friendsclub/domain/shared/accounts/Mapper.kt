package ru.ralvodex.friendsclub.domain.shared.accounts

import ru.ralvodex.friendsclub.data.storage.persistence.account.AccountDB
import ru.ralvodex.friendsclub.domain.entities.account.SharedAccountState
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationStatus
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationStatus.ACCEPTED
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationStatus.AWAITING_CODE
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationStatus.AWAITING_TARGET
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationStatus.BURNED
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationStatus.EXPIRED
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationStatus.REJECTED
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationStatus.UNKNOWN
import ru.ralvodex.friendsclub.domain.shared.accounts.model.AccountModel

/**
 * Matching is exact and case-sensitive. Null, lowercase or any unlisted string maps to UNKNOWN
 * instead of throwing, so parsing never fails here.
 */
fun String?.toInvitationStatus(): InvitationStatus = when(this) {
  "AWAITING_TARGET" -> AWAITING_TARGET
  "AWAITING_CODE" -> AWAITING_CODE
  "ACCEPTED" -> ACCEPTED
  "REJECTED" -> REJECTED
  "EXPIRED" -> EXPIRED
  "BURNED" -> BURNED
  else -> UNKNOWN
}

/**
 * The server sends only SHARED or SINGLE: the owner and a single member who has sent invitations
 * are told apart by the flags, in the same order as the account mapper of the app glue.
 */
fun AccountDB.toPublicAccount(): AccountModel = AccountModel(
  id = id,
  state = when {
    isOwner -> SharedAccountState.OWNER
    state == "SHARED" -> SharedAccountState.SHARED
    invitationsSent == 0 -> SharedAccountState.SINGLE
    else -> SharedAccountState.SINGLE_WITH_INVITATIONS
  },
  isOwner = isOwner,
  members = members,
  invitationsSent = invitationsSent,
  shareCheckDetails = shareCheckDetails,
  isSharedAccountReady = is_master_account_ready
)
