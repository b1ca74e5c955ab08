package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricCase
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.messagestate.MessageState
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot

class BiometricInputScreen {
    interface View : MviView<ViewState>

    data class Params(
        val case: BiometricCase,
        val parent: String
    )

    /**
     * Data class, so a copy with the same field values counts as equal. pinError and
     * openBiometrySetting may be null but have no default, so every caller must pass them.
     */
    data class ViewState(
        val inputPasswordCharCount: Int,
        val pin: String,
        val pinError: Oneshot?,
        val messageState: MessageState,
        val backspaceState: BiometricInputScreen.BackspaceState,
        val startBioAuth: Oneshot,
        val isAllowBiometryDialogVisible: Boolean,
        val isAddBiometryDialogVisible: Boolean,
        val forgotPasswordText: CharSequence?,
        val error: Nothing? = null,
        val openBiometrySetting: Oneshot?
    )

}
