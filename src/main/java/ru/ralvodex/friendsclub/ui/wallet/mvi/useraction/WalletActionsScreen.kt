/*
 * Describes the wallet actions screen in MVI form. The view sends user intents as Observable<Unit>
 * streams: back, refill button, refill dialog button and dismiss, retry, and write to support. It
 * renders one immutable ViewState that holds the toolbar title, the operations list state, a
 * loading flag, an error dialog state and the refill dialog state.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.useraction

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.wallet.UpReadState
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.error.ErrorDialogState
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.BackdropType

class WalletActionsScreen {
    /**
     * Each intent emits Unit once per user action; subscribers must not expect a payload.
     */
    interface View : MviView<ViewState> {
        fun backIntent(): Observable<Unit>
        fun refillButtonClick(): Observable<Unit>
        fun refillDialogButtonClick(): Observable<Unit>
        fun refillDialogDismiss(): Observable<Unit>
        fun retryIntent(): Observable<Unit>
        fun writeToSupportIntent(): Observable<Unit>
    }

    /**
     * A full snapshot that the view renders as a whole, so every change needs a new copy of this
     * object.
     */
    data class ViewState(
        val toolbarTitle: CharSequence,
        val operationsListState: OperationsListState,
        val isLoading: Boolean,
        val error: ErrorDialogState,
        val refillDialogState: DialogState
    )

    data class OperationsListState(
        val refillAccountButtonTitle: CharSequence
    )

    /**
     * When isVisible is false, the other fields are kept but not shown. buttonTitle may be null,
     * meaning the dialog has no button text.
     */
    data class DialogState(
        val isVisible: Boolean,
        val title: CharSequence,
        val description: CharSequence,
        val buttonTitle: CharSequence?,
        val showKdPayOption: Boolean,
        val isButtonPositive: Boolean,
        val upReadState: UpReadState,
        val backdropType: BackdropType = BackdropType.NONE
    ) {
         companion object {
            /**
             * A hidden, empty dialog with upReadState NotExists and backdropType left at its NONE
             * default. Note that buttonTitle here is an empty string, not null.
             */
            val DEFAULT = DialogState(
                isVisible = false,
                title = "",
                description = "",
                buttonTitle = "",
                showKdPayOption = false,
                isButtonPositive = true,
                upReadState = UpReadState.NotExists
            )
        }
    }
}
