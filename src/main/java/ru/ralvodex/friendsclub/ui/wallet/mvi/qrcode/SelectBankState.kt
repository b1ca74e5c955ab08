/*
 * Wraps an LceStateGeneric as a ScreenAction, equal and hashed by that state alone.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

import ru.ralvodex.base.domain.entities.LceStateGeneric

class SelectBankState(val lceState: LceStateGeneric<*, *>) : ScreenAction() {

  /**
   * The printed label reads lceStateUi although the field is lceState.
   */
  override fun toString() = "SelectBankState(lceStateUi=$lceState)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SelectBankState) return false
    if (lceState != other.lceState) return false

    return true
  }

  override fun hashCode(): Int {
    return lceState.hashCode()
  }
}
