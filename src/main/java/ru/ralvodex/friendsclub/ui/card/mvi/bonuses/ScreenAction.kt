/*
 * Defines the closed set of actions the bonuses screen can receive: taps on the screen and its
 * dialog, typed input, SMS events, and request progress wrapped as LceStateGeneric. Because the
 * class is sealed, a when over it can be exhaustive.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.bonuses

import ru.ralvodex.base.domain.entities.LceStateGeneric

sealed class ScreenAction {
    object BackPressed : ScreenAction()
    object ClearSnack : ScreenAction()
    object ConfirmButtonPressed : ScreenAction()
    object DialogConfirmButtonPressed : ScreenAction()
    object DialogSmsResend : ScreenAction()
    object DialogBackPressed : ScreenAction()
    object DialogAdditionalButtonPressed : ScreenAction()
    data class PhoneNumberPicked(val number: String) : ScreenAction()
    data class DialogNumberTabChanged(val position: Int) : ScreenAction()
    /**
     * isComplete is reported alongside the raw text rather than being derived from it here.
     */
    data class DialogNumberChanged(val number: String, val isComplete: Boolean) : ScreenAction()
    data class DialogBonusAmountInput(val amount: String) : ScreenAction()
    /**
     * transferId is nullable, so a code may arrive without a transfer identifier.
     */
    data class DialogCodeInput(val code: String, val transferId: String?) : ScreenAction()
    object DialogDigitRemoved : ScreenAction()
    data class SmsReceived(val code: String) : ScreenAction()
    data class UpdateSmsTimeoutState(val second: Long) : ScreenAction()
    object DialogDismissed : ScreenAction()
    /**
     * The star projections let these wrappers accept any LceStateGeneric, whatever its type
     * arguments.
     */
    data class TransfersState(val state: LceStateGeneric<*, *>) : ScreenAction()
    data class SendTransfersState(val state: LceStateGeneric<*, *>) : ScreenAction()
    data class CheckContactState(val state: LceStateGeneric<*, *>) : ScreenAction()
    data class ConfirmTransferState(val state: LceStateGeneric<*, *>) : ScreenAction()
    data class UpdateProfileState(val state: LceStateGeneric<*, *>) : ScreenAction()
    data class ResendCodeState(val state: LceStateGeneric<*, *>) : ScreenAction()
    object OnContactPick : ScreenAction()
}
