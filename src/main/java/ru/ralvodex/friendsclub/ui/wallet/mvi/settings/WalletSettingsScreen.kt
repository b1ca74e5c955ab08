/*
 * Defines the contract between the wallet settings view and its presenter: the view renders one
 * immutable ViewState and reports user actions as Observable intent streams. ViewState nests a
 * data class for each section (the settings list, the PIN dialog and the auto-login dialog), so
 * each can be copied and compared on its own. Several fields are nullable, so a state can leave
 * them unset.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.settings

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot

interface WalletSettingsScreen {
    data class ViewState(
        val walletSettingsState: WalletSettingsState,
        val pinDialogState: PinDialogState,
        val autoLoginDialogState: AutoLoginDialogState,
        val snackSettingsSuccess: CharSequence?,
        val openBiometricSettings: Oneshot<Unit>?,
        val toolbar: CharSequence,
    )

    data class WalletSettingsState(
        val phoneHint: CharSequence,
        val pinAction: PinActionOption?,
        val biometry: BiometryOption?,
        val autoLoginTitle: CharSequence?,
        val termsOfUseTitle: CharSequence?,
        val documentsTitle: CharSequence?,
        val exitTitle: CharSequence,
    )

    data class PinDialogState(
        val isVisible: Boolean,
        val changePinTitle: CharSequence,
        val remotePinTitle: CharSequence,
        val title: CharSequence,
    )

    data class BiometryOption(
        val isVisible: Boolean,
        val title: CharSequence,
        val isEnabled: Boolean,
    )

    /**
     * Sealed with exactly two cases, so a when over it is exhaustive with Create and Edit; both
     * expose their title through the abstract property.
     */
    sealed class PinActionOption {
        abstract val title: CharSequence

        data class Create(override val title: CharSequence) : PinActionOption()
        data class Edit(override val title: CharSequence) : PinActionOption()
    }

    data class AutoLoginDialogState(
        val isVisible: Boolean,
        val title: CharSequence,
        val description: CharSequence,
        val toggleTitle: CharSequence,
        val toggleEnabled: Boolean,
        val hasChanges: Boolean,
    )

    /**
     * Intents typed Unit only mark that an event happened; those typed Boolean also carry a value,
     * such as the new state of the auto-login and biometry toggles.
     */
    interface View : MviView<ViewState> {
        fun screenResumedIntent(): Observable<Unit>
        fun backPressedIntent(): Observable<Unit>
        fun pinDialogDismissedIntent(): Observable<Unit>
        fun disablePinIntent(): Observable<Unit>
        fun autoLoginClickedIntent(): Observable<Unit>
        fun autoLoginDialogDismissedIntent(): Observable<Unit>
        fun autoLoginToggledIntent(): Observable<Boolean>
        fun biometryToggledIntent(): Observable<Boolean>
        fun changePinIntent(): Observable<Unit>
        fun termsOfUseIntent(): Observable<Unit>
        fun documentsIntent(): Observable<Unit>
        fun walletTransferIntent(): Observable<Boolean>
        fun exitIntent(): Observable<Unit>
        fun pinActionIntent(): Observable<Unit>
        fun snackDismissedIntent(): Observable<Unit>
        fun returnFromBiometricEnrollIntent(): Observable<Unit>
    }
}
