/*
 * Immutable account snapshot for the domain layer; toPublicAccount derives state from the owner
 * flag, the server state and invitationsSent.
 */
package ru.ralvodex.friendsclub.domain.shared.accounts.model

import ru.ralvodex.friendsclub.domain.entities.account.SharedAccountState

data class AccountModel(
  val id: String,
  val state: SharedAccountState,
  val isOwner: Boolean,
  val members: Int,
  val invitationsSent: Int,
  val shareCheckDetails: Boolean,
  val isSharedAccountReady: Boolean,
)
