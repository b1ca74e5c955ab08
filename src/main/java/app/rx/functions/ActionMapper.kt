/*
 * Turns one input into another according to the mode fixed at construction, so one class can serve
 * as many different mapping lambdas in reactive chains. Most modes cast the input and wrap it in a
 * screen or wallet action. A few instead extract a field, test a condition or trim a list. If the
 * input has the wrong type for the chosen mode, the cast throws a ClassCastException.
 */
package app.rx.functions

import com.galnedex.wallet.ext.DATE_INSTANCE
import com.galnedex.wallet.data.manager.otp.OtpManagerImpl
import com.galnedex.wallet.domain.OtpCode
import io.reactivex.Observable
import java.util.Optional
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.wallet.BindingBank
import ru.ralvodex.friendsclub.domain.entities.wallet.Operations
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.FormDraft
import ru.ralvodex.friendsclub.domain.wallet.Action
import ru.ralvodex.friendsclub.domain.wallet.BankBindingAction
import ru.ralvodex.friendsclub.domain.wallet.UpreadAction
import ru.ralvodex.friendsclub.domain.wallet.WalletHistoryAction
import ru.ralvodex.friendsclub.domain.wallet.toErrorMessageDomain
import ru.ralvodex.friendsclub.ui.wallet.mvi.webview.ScreenActions

/**
 * mode is read on every call and never changes; any value outside 0 to 28, negatives included,
 * falls to the last branch and expects an LceState.
 */
class ActionMapper(val mode: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(t: Any?): Any? {
        when (mode) {
            // Modes 0 to 2 carry the input into the action, while modes 3 to 5 ignore the input
            // entirely.
            0 -> return ScreenActions.PageStarted(t as String)
            1 -> return ScreenActions.PageFinished(t as String)
            2 -> return ScreenActions.ReceivedError(t as Boolean)
            3 -> return ScreenActions.ReceivedSslError
            4 -> return ScreenActions.Retry
            5 -> return ScreenActions.CloseClicked
            // Yields true when the code has a non-null used value or its expiry lies before
            // DATE_INSTANCE; an unused code expiring an hour before that instant gives true.
            6 -> return (t as OtpCode).let { it.used != null || it.expired.before(DATE_INSTANCE) }
            7 -> return (t as Pair<Any?, Any?>).second
            8 -> return (t as Pair<Any?, Any?>).second
            9 -> return (t as Pair<Any?, Any?>).second
            // The result is wrapped in Observable.just, so this mode fits a flatMap; an empty
            // Optional becomes a content state holding null.
            10 -> return Observable.just(BankBindingAction.AddBankState(LceStateGeneric.content((t as Optional<Any?>).orElse(null))))
            11 -> return BankBindingAction.AddBankState(LceStateGeneric.error((t as Throwable).toErrorMessageDomain(), null))
            12 -> return BankBindingAction.UpdateFunding(t as LceState<Nothing>)
            13 -> return BankBindingAction.GetBankLinkageStatus(t as LceState<Nothing>)
            14 -> return BankBindingAction.UpdateBindingBank(t as BindingBank)
            15 -> return BankBindingAction.BanksUpdated(t as LceState<Nothing>)
            16 -> return BankBindingAction.SetDefaultBankState(t as LceState<Nothing>)
            17 -> return UpreadAction.FormDraftUpdate(t as LceState<Nothing>)
            18 -> return UpreadAction.FormCommitUpdate(t as LceState<Nothing>)
            19 -> {
                val draft = t as FormDraft
                // Returns the draft's request id and version as a plain pair rather than an
                // action.
                return Pair(draft.requestId, draft.version)
            }
            20 -> return UpreadAction.RequestIdAndVersionUpdate(t as LceState<Nothing>)
            21 -> return UpreadAction.UpdateFormSuggestion(t as LceState<Nothing>)
            22 -> return UpreadAction.FormFieldsUpdate(t as LceState<Nothing>)
            23 -> return WalletHistoryAction.UpdateOperation(t as LceState<Nothing>)
            24 -> return WalletHistoryAction.UpdateCashbackInfo(t as LceState<Nothing>)
            25 -> return WalletHistoryAction.UpdateCashbackInfo(t as LceState<Nothing>)
            26 -> {
                val data = t as Operations
                // Returns a copy holding at most the first 10 operations: 25 operations become 10,
                // while 4 stay 4.
                return data.copy(operations = data.operations.take(10))
            }
            27 -> return WalletHistoryAction.UpdateOperationsSinglePage(t as LceState<Nothing>)
            28 -> return Action.UpdateHaveOtpCode(t as LceState<Nothing>)
            else -> return Action.UpdateAuthState(t as LceState<Nothing>)
        }
    }
}
