package ru.ralvodex.friendsclub.domain.shared.accounts

import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationStatus
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationStatus.ACCEPTED
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationStatus.AWAITING_CODE
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationStatus.AWAITING_TARGET
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationStatus.BURNED
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationStatus.EXPIRED
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationStatus.REJECTED
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationStatus.UNKNOWN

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
