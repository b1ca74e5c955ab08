/*
 * Adapts one target object to the RxJava Function, Predicate and BiFunction interfaces and to the
 * SwipeRefreshLayout refresh listener, so one class can be handed to many stream operators. The
 * index set at construction chooses what the one- and two-argument apply methods do. Each branch
 * casts target to a mapper type and invokes it with the input. It then either drops the result and
 * returns a fixed event object or casts the result to the type that branch promises. The caller
 * must pair each index with a matching target: a mismatch shows up only at call time, as a
 * ClassCastException.
 */
package app.card.listeners

import android.graphics.Bitmap
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dispatch.ActionMapper2
import app.dispatch2.SwitchFunction
import app.history.FilterTypeMapper
import app.relay.RelayEvents as RelayHelper
import app.rx.adapters.OrdersHistoryPresenterFunction
import app.rx.adapters.OrdersHistoryFunction2
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.history.filter.FilterType
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.ApplyTicketAlertDialogConfirmButton
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.ApplyTicketAlertDialogDeclineButton
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.ApplyTicketState
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.BackPressed
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.BarcodeToQrButton
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.ClearSnackbar
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.DialogButton
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.DialogDismissed
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.GotoGames
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.GotoTickets
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.OnAttached
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.TickedDialogDismissed
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.TicketDialogButton
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.UpdateBanner
import ru.ralvodex.friendsclub.ui.core.items.EndlessRecyclerViewScrollListener
import ru.ralvodex.friendsclub.ui.core.tickets.entities.TicketUi
import ru.ralvodex.friendsclub.ui.history.mvi.tabs.DeeplinkEvent
import ru.ralvodex.friendsclub.ui.history.mvi.tabs.OpenTab
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.CancelDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.CancelDialogPositiveButton
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.CancelOrderClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.NewsErrorClear
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.OrderClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.OrdersHistoryController

/**
 * index is read only by the two apply methods; onRefresh and test behave the same whatever index
 * holds.
 */
class LambdaAdapter(val target: Any, val index: Int) : SwipeRefreshLayout.OnRefreshListener, Function<Any, Any> , Predicate<Any>, BiFunction<Any, Any, Any> {
    override fun onRefresh() {
        // Only works when target is an OrdersHistoryController; any other target makes this cast
        // throw.
        val controller = target as OrdersHistoryController
        val relay = controller.events
        // The relay is fed first and the scroll listener is reset afterwards, so both happen on
        // every pull-to-refresh.
        RelayHelper.accept(1, Unit, relay)
        controller.scrollListener.resetState(true)
    }

    /**
     * Every branch casts target without a check, so target must be the mapper type named in the
     * branch selected by index.
     */
    override fun apply(p1: Any): Any {
        // Indices 3, 14 and 23 have no branch of their own, and neither does any number above 27
        // or below 0, so all of them fall into the else branch and yield CancelDialogDismissed.
        return when (index) {
            // In branches like this one, invoke's return value is discarded and the same singleton
            // event is returned for every input.
            0 -> {
                (target as ActionMapper2).invoke(p1)
                GotoTickets
            }
            1 -> {
                (target as ActionMapper2).invoke(p1)
                BackPressed
            }
            // The result must be an ObservableSource, which TicketBarcodeMapper produces only for
            // case indices 1 and 2 (they end in toObservable()).
            2 -> (target as TicketBarcodeMapper).invoke(p1) as ObservableSource<*>
            4 -> {
                (target as ActionMapper2).invoke(p1)
                GotoGames
            }
            5 -> {
                (target as ActionMapper).invoke(p1)
                ApplyTicketAlertDialogConfirmButton
            }
            6 -> {
                (target as ActionMapper).invoke(p1)
                ApplyTicketAlertDialogDeclineButton
            }
            // Here the TicketBarcodeMapper result is cast to LceState, which matches the branch of
            // that mapper reached by case indices other than 0, 1 and 2.
            7 -> (target as TicketBarcodeMapper).invoke(p1) as LceState<*>
            8 -> {
                (target as ActionMapper).invoke(p1)
                TickedDialogDismissed
            }
            9 -> {
                (target as ActionMapper).invoke(p1)
                DialogButton
            }
            10 -> {
                (target as ActionMapper).invoke(p1)
                DialogDismissed
            }
            // Branches that cast invoke's result pass the mapper's output through, so a wrong
            // result type throws here rather than further down the stream.
            11 -> (target as ActionMapper).invoke(p1) as TicketDialogButton
            12 -> {
                (target as ActionMapper).invoke(p1)
                ClearSnackbar
            }
            13 -> {
                (target as ActionMapper).invoke(p1)
                OnAttached
            }
            15 -> (target as ActionMapper).invoke(p1) as UpdateBanner
            16 -> (target as ActionMapper).invoke(p1) as ApplyTicketState
            // TicketBarcodeMapper case 2 builds this pairing, wrapping SwitchFunction(1,
            // presenter, card) so that the rendered card barcode becomes a Pair.
            17 -> (target as SwitchFunction).invoke(p1) as Pair<*, *>
            // TicketBarcodeMapper case 1 uses index 18 to map its rendered barcode, so every value
            // the renderer emits must be a Bitmap or this cast throws.
            18 -> (target as TicketUiMapper).invoke(p1 as Bitmap) as TicketUi
            19 -> (target as FilterTypeMapper).invoke(p1) as FilterType
            // Indices 20 and 21 share this branch, so they differ only in the ActionMapper they
            // are built with.
            20, 21 -> (target as ActionMapper).invoke(p1) as OpenTab
            22 -> (target as ActionMapper).invoke(p1) as DeeplinkEvent
            // Indices 24 and 25 also share one branch and need an OrdersHistoryPresenterFunction
            // target.
            24, 25 -> (target as OrdersHistoryPresenterFunction).invoke(p1) as OrderClicked
            26 -> (target as ActionMapper).invoke(p1) as CancelOrderClicked
            27 -> {
                (target as ActionMapper).invoke(p1)
                // Returning directly here gives the same result as yielding the value from the
                // when.
                return NewsErrorClear
            }
            else -> {
                (target as ActionMapper).invoke(p1)
                return CancelDialogDismissed
            }
        }
    }

    /**
     * test ignores index: the ActionMapper's result must be a Boolean, or the cast throws.
     */
    override fun test(p1: Any): Boolean = (target as ActionMapper).invoke(p1) as Boolean

    /**
     * Index 3 is the only two-argument case with its own branch; every other index is treated as
     * the cancel-dialog confirmation.
     */
    override fun apply(p1: Any, p2: Any): Any {
        return when(index) {
            // The BiActionMapper result is cast, not replaced, so it must already be a
            // BarcodeToQrButton.
            3 -> (target as BiActionMapper).invoke(p1, p2) as BarcodeToQrButton
            else -> (target as OrdersHistoryFunction2).invoke(p1, p2) as CancelDialogPositiveButton
        }
    }
}
