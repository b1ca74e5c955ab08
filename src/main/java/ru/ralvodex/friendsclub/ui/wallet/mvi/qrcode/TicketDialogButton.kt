/*
 * Carries a ticket id as a ScreenAction, compared and hashed by that string, so two buttons with
 * the same id are equal.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

class TicketDialogButton(val ticketId: String) : ScreenAction() {
  override fun toString(): String {
    return "TicketDialogButton(ticketId=$ticketId)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TicketDialogButton) return false
    if (ticketId != other.ticketId) return false
    return true
  }

  override fun hashCode(): Int {
    return ticketId.hashCode()
  }
}
