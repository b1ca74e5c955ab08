/*
 * Declares the bonus-transfer screen's MVI contract: View exposes each user action as an
 * Observable intent stream, and ViewState is the snapshot the view renders. The intents cover the
 * main screen, a transfer dialog built from a stack of steps, contact picking and SMS code entry.
 * BonusesTransfer is one row of the transfer history.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.bonuses

import io.reactivex.Observable

import org.threeten.bp.LocalDateTime
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.bonuses.TransferItem
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot

/**
 * Экран Перевода бонусов.
 */
class BonusesTransferScreen {

    interface View: MviView<ViewState> {
        fun backPressedIntent(): Observable<Unit>
        fun confirmButtonIntent(): Observable<Unit>
        fun clearSnackIntent(): Observable<Unit>
        fun dialogDismissIntent(): Observable<Unit>
        fun dialogBackPressedIntent(): Observable<Unit>
        fun dialogConfirmButtonIntent(): Observable<Unit>
        fun dialogAdditionalButtonIntent(): Observable<Unit>
        /**
         * Emits an Int identifying the number tab the user switched to.
         */
        fun dialogNumberTabChangedIntent(): Observable<Int>
        /**
         * Emits code text as it is entered, while digit deletion arrives separately through
         * dialogDigitRemovedIntent.
         */
        fun dialogCodeInputIntent(): Observable<String>
        fun dialogDigitRemovedIntent(): Observable<Unit>
        /**
         * Carries the entered number string together with a Boolean flag reported by the view.
         */
        fun dialogNumberChangedIntent(): Observable<Pair<String, Boolean>>
        fun smsStepShownIntent(): Observable<Unit>
        fun dialogBonusAmountInputIntent(): Observable<String>
        fun dialogSmsResendIntent(): Observable<Unit>
        fun contactPickIntent(): Observable<Unit>
        fun phoneNumberPickedIntent(): Observable<String>
        fun smsReceivedIntent(): Observable<String>
        fun smsCodePastedIntent(): Observable<String>
    }

    /**
     * error and success are nullable wrappers whose text may itself be null.
     * isTransferBonusesDialogVisible decides whether the dialog shows at all, and
     * transferBonusesDialogStack holds its steps in order.
     */
    data class ViewState(
            val bonusesAmount: Float,
            val isMainButtonActive: Boolean,
            val transfers: List<BonusesTransfer>,
            val isLoading: Boolean,
            val error: Oneshot<String?>?,
            val success: Oneshot<String?>?,
            val pickContact: Boolean,
            val isTransfersPlaceholderVisible: Boolean,
            val isTransferBonusesDialogVisible: Boolean,
            val transferBonusesDialogStack: List<Step>,
            val profile: Profile?
    )

    /**
     * amount is kept as text, while date is a LocalDateTime without a zone, and type reuses
     * TransferItem.Type from the domain layer.
     */
    data class BonusesTransfer(
            val id: String,
            val name: String,
            val amount: String,
            val date: LocalDateTime,
            val type: TransferItem.Type
    )
}
