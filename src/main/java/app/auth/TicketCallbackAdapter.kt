/*
 * Bridges function objects and mappers into RxJava callback interfaces and a pull-to-refresh
 * listener, so one class can act as a map, flatMap, filter, combiner or subscriber callback. The
 * constructor fixes target and variant. Each interface method casts target to the type it needs
 * for that variant and casts the result to the type the stream expects. A mismatched pair
 * therefore fails with a ClassCastException when the callback runs, not when it is built.
 * onRefresh ignores variant and treats target as a TicketController.
 */
package app.auth

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.card.listeners.StateCombiner
import app.card.listeners.TicketUiMapper
import android.graphics.Bitmap
import app.functions.ScreenStateMapper
import app.mapping2.ResultMapper
import app.tickets.mapping.TicketActionMapper
import app.tickets.mapping.TicketStateMapper
import io.reactivex.CompletableSource
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.CardState
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.DeeplinkEvent
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.OpenShowcaseItem
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.OpenSparTicket
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.PurchaseCouponResultDialogButton
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.PurchaseCouponResultDialogDismissed
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.PurchaseCouponState
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.RefreshShowcase
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.TicketController
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.TicketDialogButton
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.TicketPromoDialogDoNotShowAgain
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.UpdateShowcase
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.UpdateTickets
import ru.ralvodex.friendsclub.ui.core.tickets.entities.TicketUi
import tickets.entities.ShowcaseUi

/**
 * Adapts function objects to the RxJava functional interfaces and handles pull-to-refresh
 * on the tickets screen; [variant] selects which mapping is applied to [target].
 */
class TicketCallbackAdapter(val target: Any, val variant: Int) :
  Function<Any, Any>,
  Consumer<Any>,
  SwipeRefreshLayout.OnRefreshListener,
  BiFunction<Any, Any, Any>,
  Function3<Any, Any, Any, Any>,
  Predicate<Any> {

  /**
   * Pushes a Pair of 1 and Unit into the controller's events relay, then hides the spinner at
   * once, so the indicator is cleared as soon as the event is sent rather than when new data
   * arrives; target must be a TicketController or this throws.
   */
  override fun onRefresh() {
    val controller = target as TicketController
    controller.events.accept(Pair(1, Unit))
    controller.binding.swipeRefresh.isRefreshing = false
  }

  /**
   * Consumer use: every item is handed to target as a DelegateFunction and the return value is
   * dropped; variant is not consulted here.
   */
  override fun accept(o: Any) {
    (target as DelegateFunction).invoke(o)
  }

  /**
   * The variant picks both the cast of target and the checked result type: variant 12 expects an
   * ObservableSource for flatMap, while 15 expects an LceState. Variants with no branch, such as
   * 3, 4, 6, 10 or 26, fall to the TicketActionMapper branch and must yield a PurchaseCouponState.
   */
  override fun apply(o: Any): Any {
    return when (variant) {
      0 -> (target as DelegateFunction).invoke(o) as SingleSource<*>
      1 -> (target as DelegateFunction).invoke(o) as CompletableSource
      2 -> (target as DelegateFunction).invoke(o) as CompletableSource
      5 -> (target as (Any?) -> Any?).invoke(o) as TicketPromoDialogDoNotShowAgain
      // The lambda's result is discarded and the singleton PurchaseCouponResultDialogDismissed is
      // emitted instead, so the lambda counts only for its side effects.
      7 -> {
        (target as (Any?) -> Any?).invoke(o)
        PurchaseCouponResultDialogDismissed
      }
      8 -> (target as (Any?) -> Any?).invoke(o) as TicketDialogButton
      9 -> (target as (Any?) -> Any?).invoke(o) as OpenShowcaseItem
      // Receives the rendered Bitmap from the SingleMap built in TicketStateMapper variant 0 and
      // returns TicketUiMapper's result without a further cast.
      11 -> (target as TicketUiMapper).invoke(o as Bitmap)
      12 -> (target as TicketStateMapper).invoke(o) as ObservableSource<*>
      13 -> (target as (Any?) -> Any?).invoke(o) as OpenSparTicket
      // As in variant 7, the lambda result is thrown away and the same RefreshShowcase object is
      // emitted for every input.
      14 -> {
        (target as (Any?) -> Any?).invoke(o)
        RefreshShowcase
      }
      15 -> (target as TicketStateMapper).invoke(o) as LceState<*>
      16 -> (target as (Any?) -> Any?).invoke(o) as DeeplinkEvent
      17 -> (target as (Any?) -> Any?).invoke(o) as UpdateTickets
      18 -> (target as TicketStateMapper).invoke(o) as LceState<*>
      19 -> (target as TicketStateMapper).invoke(o) as LceState<*>
      20 -> (target as (Any?) -> Any?).invoke(o) as UpdateShowcase
      21 -> (target as TicketStateMapper).invoke(o) as LceState<*>
      22 -> (target as (Any?) -> Any?).invoke(o) as CardState
      27 -> (target as TicketActionMapper).invoke(o) as LceState<*>
      28 -> (target as TicketStateMapper).invoke(o) as LceState<*>
      else -> (target as TicketActionMapper).invoke(o) as PurchaseCouponState
    }
  }

  /**
   * Three-input combiner: variant is ignored, target must be a three-argument function, and its
   * result must be a ShowcaseUi.
   */
  override fun apply(o: Any, o1: Any, o2: Any): Any {
    return (target as (Any?, Any?, Any?) -> Any?).invoke(o, o1, o2) as ShowcaseUi
  }

  /**
   * Predicate use: every variant, including 24 and 25, invokes target with the item and requires a
   * Boolean back; a null or non-Boolean result throws instead of filtering.
   */
  override fun test(o: Any): Boolean {
    return when (variant) {
      24 -> (target as (Any?) -> Any?).invoke(o) as Boolean
      25 -> (target as (Any?) -> Any?).invoke(o) as Boolean
      else -> (target as (Any?) -> Any?).invoke(o) as Boolean
    }
  }

  /**
   * Two-input combiner: target must be a StateCombiner. Variant 6 expects a
   * PurchaseCouponResultDialogButton, and any other variant expects a Pair.
   */
  override fun apply(o: Any, o1: Any): Any {
    return when (variant) {
      6 -> (target as StateCombiner).invoke(o, o1) as PurchaseCouponResultDialogButton
      else -> (target as StateCombiner).invoke(o, o1) as Pair<*, *>
    }
  }
}
