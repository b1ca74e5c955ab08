/*
 * Immutable record of one member's card, phone, name and two card flags.
 */
package ru.ralvodex.friendsclub.domain.shared.accounts.model

data class MemberModel(
  val id: String,
  val cardNumber: String,
  val phoneNumber: String,
  val memberName: String,
  val isMyCard: Boolean,
  val isMainCard: Boolean,
)
