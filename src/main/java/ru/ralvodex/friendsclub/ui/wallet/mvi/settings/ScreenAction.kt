/*
 * Closed set of actions for the wallet settings screen. Objects stand for actions that carry no
 * data, and data classes for actions that carry a flag or a number. Because the class is sealed, a
 * when over it can be exhaustive without an else branch.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.settings

sealed class ScreenAction {
    data class PinExistsState(val state: Int) : ScreenAction()

    data class UnlockByBiometry(val enabled: Boolean) : ScreenAction()
    /**
     * Visibility and permission are separate flags, so the biometric option can be shown while not
     * being allowed.
     */
    data class BiometricOption(val isVisible: Boolean, val isAllowed: Boolean) : ScreenAction()
    object ClearOpenBiometry: ScreenAction()
    object Document: ScreenAction()
    object TermsOfUse: ScreenAction()
    object ChangePin: ScreenAction()
    object DisablePin: ScreenAction()
    data class AutoLoginState(val isEnabled: Boolean): ScreenAction()
    data class AutoLoginDialogState(val isVisible: Boolean): ScreenAction()
    object CloseWallet: ScreenAction()
    data class WalletTransferPush(val enabled: Boolean): ScreenAction()
    object PinAction: ScreenAction()
    object BiometricOk: ScreenAction()
    object DialogDismissed: ScreenAction()
    object BackPressed: ScreenAction()
    object ReturnToScreen: ScreenAction()
    object ReturnFromBiometricEnroll: ScreenAction()
    object SnackDismissed: ScreenAction()
}
