/*
 * Carries a nullable LceStateGeneric of tickets as a ScreenAction, compared by value. Two
 * instances that both hold null are equal.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

import ru.ralvodex.base.domain.entities.LceStateGeneric

class UpdateTicketsInfo(val listTickets: LceStateGeneric<*, *>?) : ScreenAction() {
  override fun toString(): String {
    return "UpdateTicketsInfo(listTickets=$listTickets)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateTicketsInfo) return false
    if (listTickets != other.listTickets) return false
    return true
  }

  override fun hashCode(): Int {
    // A null listTickets hashes to 0, matching the rule that two null-holding instances are equal.
    return listTickets?.hashCode() ?: 0
  }
}
