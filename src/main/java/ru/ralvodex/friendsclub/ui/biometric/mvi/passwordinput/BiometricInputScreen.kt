/*
 * Declares the contract for the biometric PIN input screen. The View turns each user gesture into
 * an Observable stream and renders one ViewState. Params bundles a BiometricCase with a parent
 * string. BackspaceState selects among three looks for a single key.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricCase
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.messagestate.MessageState
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot

class BiometricInputScreen {
    /**
     * Rendering of ViewState comes from MviView. Each method below returns a stream whose Unit
     * items only signal that an event happened.
     */
    interface View : MviView<ViewState> {
        fun showBiometryDialogIntent(): Observable<Unit>
        fun deletePressIntent(): Observable<Unit>
        fun backPressIntent(): Observable<Unit>
        fun restorePinIntent(): Observable<Unit>
        fun biometricDialogPositiveIntent(): Observable<Unit>
        fun biometricDialogNegativeIntent(): Observable<Unit>
        fun addBiometryDialogPositiveIntent(): Observable<Unit>
        fun addBiometryDialogNegativeIntent(): Observable<Unit>
        fun addBiometryDialogDismissIntent(): Observable<Unit>
        fun returnFromBiometricEnrollIntent(): Observable<Unit>
        /**
         * The only intent with a payload: each item pairs a BioAuthSource with its BioAuthResult.
         */
        fun bioAuthResultIntent(): Observable<Pair<BioAuthSource, BioAuthResult>>
    }

    data class Params(
        val case: BiometricCase,
        val parent: String
    )

    data class ViewState(
        val inputPasswordCharCount: Int,
        val pin: String,
        val pinError: Oneshot<Unit>?,
        val messageState: MessageState,
        val backspaceState: BiometricInputScreen.BackspaceState,
        val startBioAuth: Oneshot<BioAuthSource?>,
        val isAllowBiometryDialogVisible: Boolean,
        val isAddBiometryDialogVisible: Boolean,
        val forgotPasswordText: CharSequence?,
        val error: Nothing? = null,
        val openBiometrySetting: Oneshot<Unit>?
    )

    /**
     * The key beside zero: backspace while a PIN is typed, the biometry key when the PIN is empty
     * and biometry is available, otherwise nothing.
     */
    enum class BackspaceState {
        VISIBLE,
        ALTERNATE,
        HIDDEN
    }

}
