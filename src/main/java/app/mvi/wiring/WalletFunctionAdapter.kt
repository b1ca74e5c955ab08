/*
 * Adapts the Kotlin function objects of this package to RxJava's Function, Function4 and Predicate
 * interfaces, so one object can be handed to mapping, combining or filtering operators. The
 * wrapped function is stored untyped and cast to a concrete class inside each method according to
 * the integer type. The caller's pairing of function and type must therefore match, or a
 * ClassCastException is thrown. The one-argument apply also casts the result to the class its
 * branch expects, so a mapper built with a different type of its own fails at that point.
 */
package app.mvi.wiring

import app.mapping4.ConfigurableMapper as TickCondition
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.functions.Function4
import io.reactivex.functions.Predicate
import operations.OperationsMapper
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.PurchaseAmountProgressUi
import ru.ralvodex.friendsclub.ui.wallet.mvi.main.ScreenAction
import app.orderdetail.rx.TimerTickFilter as TickFilter

/**
 * The same type number means different things in the one-argument apply and in test. For example,
 * type 19 selects the TickCondition check in test but falls to the default DeeplinkEvent branch in
 * apply.
 */
class WalletFunctionAdapter(
    val function: kotlin.Function<*>,
    val type: Int
) : Function<Any, Any>, Function4<Any, Any, Any, Any, Any>, Predicate<Any> {

    /**
     * Ignores type: the function must be a WalletStateCombiner whose branch returns
     * ScreenAction.WalletState, or the result cast fails.
     */
    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any): Any {
        return (function as WalletStateCombiner).invoke(t1, t2, t3, t4) as ScreenAction.WalletState
    }

    override fun apply(value: Any): Any {
        return when (type) {
            0 -> (function as WalletPresenterActions).invoke(value) as LceStateGeneric<*, *>
            1 -> (function as OperationsMapper).invoke(value) as ScreenAction.UpdateOperations
            2 -> (function as WalletPresenterActions).invoke(value) as LceStateGeneric<*, *>
            3 -> (function as ScreenActionMapper).invoke(value) as ScreenAction.UpdateOperation
            4 -> (function as ScreenActionMapper).invoke(value) as PurchaseAmountProgressUi
            5 -> (function as ScreenActionMapper).invoke(value) as ScreenAction.UpdateCashbackInfo
            // The mapper runs only for its Unit check, and its result is discarded in favour of
            // this adapter's own fixed action; the same holds for the other branches written this
            // way.
            6 -> {
                (function as ScreenActionMapper).invoke(value)
                ScreenAction.AllOperationClicked
            }
            7 -> {
                (function as ScreenActionMapper).invoke(value)
                ScreenAction.OperationsReloadClicked
            }
            8 -> (function as ScreenActionMapper).invoke(value) as ScreenAction.EspUncommonState
            9 -> (function as ScreenActionMapper).invoke(value) as ScreenAction.OperationClicked
            // Returns an ObservableSource instead of an action, so this branch fits an operator
            // that flattens the inner stream.
            10 -> (function as WalletPresenterActions).invoke(value) as ObservableSource<*>
            11 -> (function as ScreenActionMapper).invoke(value) as ScreenAction.ToolbarBalanceVisible
            12 -> {
                (function as ScreenActionMapper).invoke(value)
                ScreenAction.OperationDialogDismiss
            }
            13 -> (function as ScreenActionMapper).invoke(value) as ScreenAction.OperationDialogRetry
            14 -> {
                (function as ScreenActionMapper).invoke(value)
                ScreenAction.WalletModelBuild
            }
            16 -> (function as ScreenActionMapper).invoke(value) as ScreenAction.OpenSnack
            17 -> {
                (function as ScreenActionMapper).invoke(value)
                ScreenAction.ChangeMonthClicked
            }
            18 -> {
                (function as ScreenActionMapper).invoke(value)
                ScreenAction.CashbackButtonClicked
            }
            20 -> (function as ScreenActionMapper).invoke(value) as ScreenAction.StoreLinkClicked
            21 -> (function as WalletPresenterActions).invoke(value) as ScreenAction.RegistrationStepClicked
            22 -> {
                (function as ScreenActionMapper).invoke(value)
                ScreenAction.Refresh
            }
            23 -> {
                (function as WalletPresenterActions).invoke(value)
                ScreenAction.GoPayClicked
            }
            24 -> (function as ScreenActionMapper).invoke(value) as ScreenAction.SnacksState
            25 -> (function as BindingProgressMapper).invoke(value) as ScreenAction.BindingInProgress
            26 -> (function as ScreenActionMapper).invoke(value) as ScreenAction.DefaultBankState
            27 -> (function as ScreenActionMapper).invoke(value) as Deeplink
            else -> (function as ScreenActionMapper).invoke(value) as ScreenAction.DeeplinkEvent
        }
    }

    override fun test(value: Any): Boolean {
        return when (type) {
            // Only type 19 uses the TickCondition check, and every other type, 28 included, goes
            // to TickFilter.
            19 -> (function as TickCondition).invoke(value) as Boolean
            else -> (function as TickFilter).invoke(value) as Boolean
        }
    }
}
