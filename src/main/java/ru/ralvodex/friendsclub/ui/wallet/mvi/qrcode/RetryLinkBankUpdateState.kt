/*
 * Wraps an LceStateGeneric as a ScreenAction. Two instances are equal exactly when their wrapped
 * states are equal, and the hash is the state's own hash.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

import ru.ralvodex.base.domain.entities.LceStateGeneric

class RetryLinkBankUpdateState(val state: LceStateGeneric<*, *>) : ScreenAction() {

  override fun toString(): String {
    return "RetryLinkBankUpdateState(state=$state)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RetryLinkBankUpdateState) return false
    if (state != other.state) return false
    return true
  }

  override fun hashCode(): Int {
    return state.hashCode()
  }
}
