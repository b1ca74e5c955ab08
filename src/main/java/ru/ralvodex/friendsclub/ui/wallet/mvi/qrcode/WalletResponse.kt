/*
 * Pairs a full card number with an LceStateGeneric as one ScreenAction, equal only when both the
 * state and the number match.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

import ru.ralvodex.base.domain.entities.LceStateGeneric

class WalletResponse(val fullCardNumber: String, val lceState: LceStateGeneric<*, *>) : ScreenAction() {

  override fun toString() = "WalletResponse(lceStateUi=$lceState, fullCardNumber=$fullCardNumber)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is WalletResponse) return false
    if (lceState != other.lceState) return false
    if (fullCardNumber != other.fullCardNumber) return false
    return true
  }

  override fun hashCode(): Int {
    // Mixes the state hash and the number hash with multiplier 31; for example, hashes 3 and 4
    // give 31*3+4 = 97.
    var result = lceState.hashCode()
    result = 31 * result + fullCardNumber.hashCode()
    return result
  }
}
