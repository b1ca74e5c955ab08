/*
 * Carries a loyalty id together with a profile LceStateGeneric as one ScreenAction, and compares
 * both fields by value.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

import ru.ralvodex.base.domain.entities.LceStateGeneric

class RequestWalletInfo(val loyaltyId: String, val profileState: LceStateGeneric<*, *>) : ScreenAction() {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RequestWalletInfo) return false
    if (profileState != other.profileState) return false
    if (loyaltyId != other.loyaltyId) return false
    return true
  }

  override fun hashCode(): Int {
    // Combines both field hashes with multiplier 31, profileState first; for example, hashes 2 and
    // 5 give 31*2+5 = 67, so equal pairs always hash alike.
    var result = profileState.hashCode()
    result = 31 * result + loyaltyId.hashCode()
    return result
  }

  override fun toString(): String {
    return "RequestWalletInfo(profileState=$profileState, loyaltyId=$loyaltyId)"
  }
}
