/*
 * Turns stream values into screen actions, flags or domain objects for biometric PIN input, cheque
 * rating, invitations and delivery-contact screens, with kind fixing one mapping per instance.
 * Many kinds ignore their input and return a singleton action, so they can map any event, such as
 * a click. The rest cast the input to an expected type and throw ClassCastException on anything
 * else. Kinds 3, 5 and 25 return a Boolean for use as filters, and the else branch returns a
 * nullable Customer.
 */
package app.ui.mapping2

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricScreenCommand
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.BackPressed
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.BioAuthHelperResult
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.BioAuthSource
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.BiometricAuthClearPinResult
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.BiometricAuthResult
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.BiometricDialogNegativeButton
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.BiometricDialogPositiveButton
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.BiometricError
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.BiometricModelOk
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.BiometricRepeat
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.BiometricReset
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.BiometricScreenMessage
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.BiometricStub
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.ClearPin
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.DelPress
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.RepeatError
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.RestorePin
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.ShowBiometryDialog
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.messagestate.MessageState
import ru.ralvodex.friendsclub.ui.history.mvi.cheque.BannerClick
import ru.ralvodex.friendsclub.ui.history.mvi.cheque.BannerEvaluationClicked
import ru.ralvodex.friendsclub.ui.history.mvi.cheque.ClearError
import ru.ralvodex.friendsclub.ui.history.mvi.cheque.PelmeDorClicked
import ru.ralvodex.friendsclub.ui.history.mvi.cheque.RatingChanged
import ru.ralvodex.friendsclub.ui.history.mvi.cheque.RatingDialogDismissed
import ru.ralvodex.friendsclub.ui.history.mvi.cheque.RatingDialogFeedbackClicked
import ru.ralvodex.friendsclub.ui.history.mvi.cheque.RefreshCheque
import ru.ralvodex.friendsclub.ui.history.mvi.cheque.SendRatingClicked
import ru.ralvodex.friendsclub.ui.history.mvi.cheque.UpdateEvaluationService
import ru.ralvodex.friendsclub.ui.shared.accounts.unread.NewInvitationIntent
import ru.ralvodex.friendsclub.ui.shared.accounts.unread.OpenInvitationIntent
import ru.ralvodex.friendsclub.ui.shared.accounts.unread.UpdateState
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.CustomerApplied
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.NameChanged
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.PhoneChanged

// One mapping function per kind, shared by several screens.
class ActionMapper(val kind: Int) : (Any) -> Any? {
    /**
     * The result is nullable only because of the else branch; every other kind returns a non-null
     * value.
     */
    override fun invoke(state: Any): Any? {
        return when (kind) {
            // Kinds 0 to 2 ignore state and accept any value, including Unit from a click stream.
            0 -> BiometricReset
            1 -> BiometricRepeat
            2 -> BiometricDialogPositiveButton

            // Kinds 3 and 5 only read source, while kinds 4 and 6 wrap result, so a filter kind
            // and a wrapper kind can both be applied to the same BioAuthHelperResult.
            3 -> (state as BioAuthHelperResult).source == BioAuthSource.USER
            4 -> BiometricAuthResult((state as BioAuthHelperResult).result)
            5 -> (state as BioAuthHelperResult).source == BioAuthSource.CLEAR_PIN_SCENARIO
            6 -> BiometricAuthClearPinResult((state as BioAuthHelperResult).result)

            // Example: a BiometricScreenState command becomes a BiometricScreenMessage with its
            // title and message copied into a MessageState. Exit becomes BiometricModelOk, and any
            // command subtype not listed falls back to BiometricStub.
            7 -> {
                when (val command = state as BiometricScreenCommand) {
                    is BiometricScreenCommand.BiometricScreenState -> BiometricScreenMessage(
                        state = MessageState(
                            title = command.title,
                            message = command.message
                        )
                    )
                    is BiometricScreenCommand.Exit -> BiometricModelOk
                    is BiometricScreenCommand.ShowBiometryDialog -> ShowBiometryDialog
                    is BiometricScreenCommand.ClearPin -> ClearPin
                    is BiometricScreenCommand.RepeatError -> RepeatError
                    is BiometricScreenCommand.Error -> BiometricError
                    else -> BiometricStub
                }
            }

            8 -> {
                DelPress
            }
            9 -> RestorePin
            10 -> BiometricDialogNegativeButton
            11 -> BackPressed
            12 -> RatingDialogDismissed
            13 -> RefreshCheque
            // Kinds 14, 20 and 21 wrap their input, so the stream must carry a String or an Int,
            // not a Unit click.
            14 -> PelmeDorClicked(state as String)
            15 -> UpdateEvaluationService(state as LceStateGeneric<*, *>)
            16 -> BannerEvaluationClicked
            17 -> BannerClick
            18 -> ClearError
            19 -> RatingDialogFeedbackClicked
            20 -> SendRatingClicked(state as Int)
            21 -> RatingChanged(state as Int)

            22 -> NewInvitationIntent
            23 -> OpenInvitationIntent(state as InvitationModel)
            // The generic arguments are not checked at runtime; only the fact that the value is an
            // LceStateGeneric is checked.
            24 -> UpdateState(state as LceStateGeneric<List<InvitationModel>, String>)

            // True only when the state holds content, so loading and error states are dropped when
            // this kind is used through IntentBinder.test.
            25 -> (state as LceStateGeneric<*, *>).isContent
            26 -> CustomerApplied(state as LceStateGeneric<Boolean, String>)

            // Kinds 27 and 28 expect the raw field text as a String.
            27 -> NameChanged(state as String)
            28 -> PhoneChanged(state as String)

            else -> (state as LceStateGeneric<*, *>).content as Customer?
        }
    }
}
