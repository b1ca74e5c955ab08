/*
 * Carries a WalletAccountResult as a ScreenAction; equals and hashCode rely entirely on that
 * result's own equality and hash.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult

class UpdateMessageServer(val wallet: WalletAccountResult) : ScreenAction() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateMessageServer) return false

    // Equality here is only as strict as WalletAccountResult's equals.
    if (wallet != other.wallet) return false

    return true
  }

  override fun hashCode(): Int {
    return wallet.hashCode()
  }

  override fun toString(): String {
    return "UpdateMessageServer(wallet=$wallet)"
  }
}
