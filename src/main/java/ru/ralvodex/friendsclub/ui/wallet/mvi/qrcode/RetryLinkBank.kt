/*
 * Carries the Bank to retry linking as a ScreenAction; equality and hash delegate to that Bank, so
 * retries for equal banks count as equal actions.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

import ru.ralvodex.friendsclub.domain.entities.wallet.Bank

class RetryLinkBank(val bank: Bank) : ScreenAction() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RetryLinkBank) return false

    if (bank != other.bank) return false

    return true
  }

  override fun hashCode(): Int {
    return bank.hashCode()
  }

  override fun toString(): String {
    return "RetryLinkBank(bank=$bank)"
  }
}
