/*
 * Lets one object stand in as an Rx mapping Function, an Rx filter Predicate or a swipe-to-refresh
 * listener by delegating to the target it wraps. In apply, the kind fixed at construction decides
 * which type the target is cast to and which result type its output must have. Several kinds run
 * the target only for its effect and return a fixed ScreenAction. test and onRefresh ignore kind,
 * and each expects a single target type.
 */
package app.ui.functions

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.mvi.mappers3.ActionMapper
import app.orders.mapping.MappingFunction
import app.ui.popups.TabActionMapper
import app.ui.screens.OperationsLambda
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.authorized.mvi.authorized.CheckUpdateResult
import ru.ralvodex.friendsclub.ui.authorized.mvi.authorized.OnActivityResumed
import ru.ralvodex.friendsclub.ui.authorized.mvi.authorized.OpenTab
import ru.ralvodex.friendsclub.ui.authorized.mvi.authorized.PopupActionClick
import ru.ralvodex.friendsclub.ui.authorized.mvi.authorized.PopupCloseClick
import ru.ralvodex.friendsclub.ui.authorized.mvi.authorized.UpdatePopup
import ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.AddressSaved
import ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.SaveAddressIsEnabled
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.PurchaseAmountProgressUi
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.OperationsController
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.ScreenAction

/**
 * Adapts [target] to Rx and refresh callbacks; [kind] selects the target's type and result.
 */
class ActionFunction(val target: Any, val kind: Int) :
    Function<Any, Any>,
    SwipeRefreshLayout.OnRefreshListener,
    Predicate<Any> {

    override fun onRefresh() {
        val controller = target as OperationsController
        // The target must be an OperationsController; the refresh is reported by passing the pair
        // 1002 to Unit into the controller's events.
        controller.events.accept(1002 to Unit)
        // The spinner is cleared right after the event is sent, without waiting for any reload to
        // finish.
        controller.binding.listRefresh.isRefreshing = false
    }

    /**
     * Each cast checks the target's output at runtime and throws ClassCastException on a mismatch;
     * for example, an ActionMapper target with kind 23 yields PurchaseAmountProgressUi, which is
     * the type kind 20 requires.
     */
    override fun apply(o: Any): Any {
        return when (kind) {
            0 -> (target as ActionMapper).invoke(o) as AddressSaved
            1 -> (target as ActionMapper).invoke(o) as String
            2 -> (target as ActionMapper).invoke(o) as SaveAddressIsEnabled
            // Kinds 4 and 8 behave the same way: both require an OperationsLambda target and an
            // LceState result.
            4 -> (target as OperationsLambda).invoke(o) as LceState<*>
            // Here and in the similar blocks below, the target still runs on the input, but its
            // output is dropped and the listed ScreenAction object is returned.
            5 -> {
                (target as ActionMapper).invoke(o)
                ScreenAction.BackPressed
            }
            6 -> {
                (target as ActionMapper).invoke(o)
                ScreenAction.RetryPage
            }
            7 -> {
                (target as ActionMapper).invoke(o)
                ScreenAction.GoShopClicked
            }
            8 -> (target as OperationsLambda).invoke(o) as LceState<*>
            9 -> (target as OperationsLambda).invoke(o) as ScreenAction.OperationClicked
            10 -> (target as ActionMapper).invoke(o) as ScreenAction.OperationClicked
            11 -> {
                (target as ActionMapper).invoke(o)
                ScreenAction.LoadNextOperationsPage
            }
            12 -> {
                (target as ActionMapper).invoke(o)
                ScreenAction.RefreshPage
            }
            13 -> (target as ActionMapper).invoke(o) as ScreenAction.UpdateOperationsState
            14 -> {
                (target as ActionMapper).invoke(o)
                ScreenAction.OperationDialogDismiss
            }
            15 -> {
                (target as ActionMapper).invoke(o)
                ScreenAction.ChangeMonthClicked
            }
            16 -> (target as ActionMapper).invoke(o) as ScreenAction.UpdateOperation
            17 -> {
                (target as ActionMapper).invoke(o)
                ScreenAction.CashbackButtonClicked
            }
            18 -> (target as OperationsLambda).invoke(o) as ObservableSource<*>
            19 -> (target as ActionMapper).invoke(o) as ScreenAction.UpdateOperations
            20 -> (target as ActionMapper).invoke(o) as PurchaseAmountProgressUi
            21 -> (target as ActionMapper).invoke(o) as ScreenAction.UpdateCashbackInfo
            22 -> (target as ActionMapper).invoke(o) as LceState<*>
            // Kinds 24 to 28 need a TabActionMapper target.
            24 -> (target as TabActionMapper).invoke(o) as UpdatePopup
            25 -> {
                (target as TabActionMapper).invoke(o)
                PopupActionClick
            }
            26 -> {
                (target as TabActionMapper).invoke(o)
                PopupCloseClick
            }
            27 -> {
                (target as TabActionMapper).invoke(o)
                OnActivityResumed
            }
            // Kinds 3 and 23 have no branch of their own and, like any unlisted kind, reach the
            // final branch, which needs a MappingFunction target that returns CheckUpdateResult.
            28 -> (target as TabActionMapper).invoke(o) as OpenTab
            else -> (target as MappingFunction).invoke(o) as CheckUpdateResult
        }
    }

    override fun test(o: Any): Boolean {
        // Every instance used as a Predicate needs a TabActionMapper target whatever its kind, and
        // that target must return a Boolean.
        return (target as TabActionMapper).invoke(o) as Boolean
    }
}
