/*
 * Carries a Long as a ScreenAction, compared and hashed by that number.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

class UpdateTimer(val value: Long) : ScreenAction() {
  override fun toString(): String {
    return "UpdateTimer(value=$value)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateTimer) return false
    return value == other.value
  }

  override fun hashCode(): Int {
    // Long.hashCode folds the high and low 32 bits together, so a value of 5 hashes to 5.
    return value.hashCode()
  }
}
