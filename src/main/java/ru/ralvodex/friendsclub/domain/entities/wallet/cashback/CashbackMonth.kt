/*
 * Maps the current and previous month to the integers 0 and 1.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet.cashback

enum class CashbackMonth(val value: Int) {
  CURRENT_MONTH(0),
  PREV_MONTH(1)
}
