/*
 * Turns one untyped stream value into a wallet screen action, with the conversion chosen by the
 * integer type fixed at construction. Each branch casts the input to the shape it expects, so a
 * value of the wrong shape throws ClassCastException instead of passing on. Most branches wrap the
 * value in a ScreenAction. Types 3 and 18 instead return an intermediate value, a purchase-amount
 * UI model or a Deeplink, that a later step converts further. WalletFunctionAdapter then casts
 * each result to the class its own branch expects.
 */
package app.mvi.wiring

import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackInfo
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.DeeplinkData
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkageResult
import ru.ralvodex.friendsclub.domain.entities.wallet.Operation
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationType
import ru.ralvodex.friendsclub.domain.entities.wallet.Snack
import ru.ralvodex.friendsclub.domain.entities.wallet.UpReadState
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.PurchaseAmountProgressUi
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.mapper.toPurchaseAmountUi
import ru.ralvodex.friendsclub.ui.wallet.mvi.main.ScreenAction
import ru.ralvodex.friendsclub.domain.entities.wallet.Bank

/**
 * The type is read on every call and never changes, so one instance always does the same
 * conversion. For example, ScreenActionMapper(6) applied to an Operation yields OperationClicked
 * holding that operation.
 */
class ScreenActionMapper(val type: Int) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        return when (type) {
            0 -> {
                // The cast to Unit is only a check: a trigger stream must emit Unit, and anything
                // else throws here before the fixed action is returned.
                value as Unit
                ScreenAction.AllOperationClicked
            }
            1 -> ScreenAction.EspUncommonState(value as LceStateGeneric<WalletAccountResult, Throwable>)
            2 -> ScreenAction.UpdateOperation(value as LceStateGeneric<Operation, Throwable>)
            3 -> (value as LceStateGeneric<CashbackInfo, *>).toPurchaseAmountUi()
            4 -> ScreenAction.UpdateCashbackInfo(value as PurchaseAmountProgressUi)
            5 -> {
                value as Unit
                ScreenAction.OperationsReloadClicked
            }
            6 -> ScreenAction.OperationClicked(value as Operation)
            7 -> ScreenAction.ToolbarBalanceVisible(value as Boolean)
            8 -> {
                value as Unit
                ScreenAction.OperationDialogDismiss
            }
            9 -> {
                val pair = value as Pair<*, *>
                // The first element may be any Number, so an Int or a Long both work after toInt.
                // The second element must be an OperationType.
                ScreenAction.OperationDialogRetry((pair.first as Number).toInt(), pair.second as OperationType)
            }
            10 -> {
                value as Unit
                ScreenAction.WalletModelBuild
            }
            11 -> {
                val pair = value as Pair<*, *>
                ScreenAction.OpenSnack(pair.first as Snack.SnackParams.Type, pair.second as String)
            }
            12 -> {
                value as Unit
                ScreenAction.ChangeMonthClicked
            }
            13 -> {
                value as Unit
                ScreenAction.CashbackButtonClicked
            }
            14 -> ScreenAction.StoreLinkClicked(value as String)
            15 -> {
                value as Unit
                ScreenAction.Refresh
            }
            // Only the snacks of the account result are kept, and the rest of WalletAccountResult
            // is dropped.
            16 -> ScreenAction.SnacksState((value as WalletAccountResult).snacks)
            17 -> ScreenAction.DefaultBankState(value as LceStateGeneric<List<Bank>, Throwable>)
            // Unwraps the deeplink from its data holder, and type 19 then wraps such a Deeplink in
            // DeeplinkEvent.
            18 -> (value as DeeplinkData).deeplink
            19 -> ScreenAction.DeeplinkEvent(value as Deeplink)
            20 -> {
                value as Unit
                ScreenAction.BackPressed
            }
            21 -> ScreenAction.CheckBankLinkageStatus(value as BankLinkageResult)
            22 -> {
                value as Unit
                ScreenAction.Attached
            }
            23 -> {
                value as Unit
                ScreenAction.BindAccount
            }
            24 -> ScreenAction.UpreadDialogClicked(value as UpReadState)
            25 -> {
                value as Unit
                ScreenAction.UpreadDialogDismissed
            }
            26 -> {
                value as Unit
                ScreenAction.TryAgainButton
            }
            27 -> {
                value as Unit
                ScreenAction.Support
            }
            28 -> ScreenAction.GetBankLinkageStatus(value as Int)
            else -> {
                value as Unit
                ScreenAction.ErrorClosed
            }
        }
    }
}
