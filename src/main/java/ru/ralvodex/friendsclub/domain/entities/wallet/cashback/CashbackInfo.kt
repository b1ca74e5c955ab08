/*
 * Holds a nullable collapsed flag and a nullable list of cashback widgets.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet.cashback

data class CashbackInfo(
  val collapsed: Boolean?,
  val widgets: List<CashbackWidget>?
)
