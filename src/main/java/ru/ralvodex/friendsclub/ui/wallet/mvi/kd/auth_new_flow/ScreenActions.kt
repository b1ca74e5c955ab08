/*
 * Lists the actions that can drive the phone-entry screen: user inputs such as phone edits,
 * checkbox changes, link taps and back presses, plus results such as a fetched profile or an auth
 * state update. Because the class is sealed, a when over these actions can be exhaustive.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.auth_new_flow

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.profile.Profile

sealed class ScreenActions {
    data class ProfileFetched(val profile: Profile, val walletPhone: String, val loyaltyId: String?) : ScreenActions()
    data class PhoneUpdatedAction(val newPhone: String) : ScreenActions()
    data class PhoneCompletedAction(val isValid: Boolean) : ScreenActions()
    object PhoneConfirmedAction : ScreenActions()
    data class CheckUpdate(val isChecked: Boolean) : ScreenActions()
    data class CheckClick(val isChecked: Boolean) : ScreenActions()
    data class AuthStateUpdateAction(val state: LceStateGeneric<*, *>) : ScreenActions()
    data class LinkClick(val link: String) : ScreenActions()
    object BackPressed : ScreenActions()
    object ClearError : ScreenActions()
}
