/*
 * Pairs a target object with a kind number so that one class can act as a swipe-refresh listener,
 * an RxJava Function and an RxJava Predicate. apply casts the target to the type that kind
 * expects, invokes it, and casts the result to what the stream needs. A wrong pairing of kind and
 * target fails with ClassCastException.
 */
package app.history.sync

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dispatch2.SwitchFunction
import app.mappers.ActionMapper
import app.orderhistory.OrderHistoryLceMapper
import app.registration.RegistrationStateMapper
import app.relay.emitIntegerUnitPair
import go.order.GoOrderHistoryController
import go.order.ScreenAction
import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.ui.profile.mvi.successfullyattached.CloseScreen
import ru.ralvodex.friendsclub.ui.stub.mvi.stub.DeeplinkEvent

class DelegatingFunction(val target: Any, val kind: Int) : SwipeRefreshLayout.OnRefreshListener, Function<Any?, Any>, Predicate<Any?> {

  /**
   * The target must be a GoOrderHistoryController. Each refresh sends the pair (2, Unit) into its
   * events.
   */
  override fun onRefresh() {
    val events = (target as GoOrderHistoryController).events
    val value = Unit
    val emitInteger = 2
    emitIntegerUnitPair(emitInteger, value, events)
  }

  override fun apply(p1: Any): Any {
    when (kind) {
      // AuthorizedFetchFunction uses this kind to save bonuses and pass the same list downstream.
      0 -> {
        val b1 = target as CacheSaveFunction
        return b1(p1) as List<*>
      }
      1 -> {
        val b1 = target as ActionMapper
        return b1(p1) as List<*>
      }
      // Returns the Single built by a loading kind of CacheSaveFunction rather than a list.
      2 -> {
        val b1 = target as CacheSaveFunction
        return b1(p1) as SingleSource<*>
      }
      3 -> {
        val b1 = target as ActionMapper
        return b1(p1) as List<*>
      }
      // Kinds 4, 8, 19 and 20 run the mapper only for its side effects and ignore its result. Each
      // of them maps every item to one fixed screen value.
      4 -> {
        val b1 = target as ActionMapper
        b1(p1)
        return CloseScreen
      }
      5 -> {
        val b1 = target as ActionMapper
        return b1(p1) as DeeplinkEvent
      }
      7 -> {
        // Kinds 7 and 16 share this code: the input is treated as an LceState and converted by
        // OrderHistoryLceMapper.
        val b1 = target as OrderHistoryLceMapper
        return b1(p1 as LceState<Any?>) as LceStateGeneric<*, *>
      }
      8 -> {
        val b1 = target as ActionMapper
        b1(p1)
        return ScreenAction.GoToCatalog
      }
      9 -> {
        val b1 = target as ActionMapper
        return b1(p1) as ScreenAction.TabSelected
      }
      10 -> {
        val b1 = target as ActionMapper
        return b1(p1) as ScreenAction.OrderClicked
      }
      11 -> {
        val b1 = target as ActionMapper
        return b1(p1) as ScreenAction.OrderPayClicked
      }
      12 -> {
        val b1 = target as ActionMapper
        return b1(p1) as ScreenAction.LoadPage
      }
      13 -> {
        val b1 = target as ActionMapper
        return b1(p1) as ScreenAction.RateClicked
      }
      14 -> {
        val b1 = target as ActionMapper
        return b1(p1) as ScreenAction.NextPageLoadingState
      }
      15 -> {
        val b1 = target as ActionMapper
        return b1(p1) as ScreenAction.DeeplinkEvent
      }
      16 -> {
        val b1 = target as OrderHistoryLceMapper
        return b1(p1 as LceState<Any?>) as LceStateGeneric<*, *>
      }
      17 -> {
        val b1 = target as ActionMapper
        return b1(p1) as ScreenAction.OrdersUpdated
      }
      18 -> {
        val b1 = target as ActionMapper
        return b1(p1) as Deeplink
      }
      19 -> {
        val b1 = target as ActionMapper
        b1(p1)
        return ScreenAction.BackPressed
      }
      20 -> {
        val b1 = target as ActionMapper
        b1(p1)
        return ScreenAction.Reload
      }
      21 -> {
        val b1 = target as ActionMapper
        return b1(p1) as LceStateGeneric<*, *>
      }
      23 -> {
        val b1 = target as RegistrationStateMapper
        return b1(p1) as LceStateGeneric<*, *>
      }
      25 -> {
        val b1 = target as RegistrationStateMapper
        return b1(p1) as LceStateGeneric<*, *>
      }
      27 -> {
        val b1 = target as RegistrationStateMapper
        return b1(p1) as LceStateGeneric<*, *>
      }
    }
    // Any kind without a case above reaches this point, for example 6. The target must then be a
    // SwitchFunction that returns a CompletableSource.
    val b1 = target as SwitchFunction
    return b1(p1) as CompletableSource
  }



  override fun test(p1: Any): Boolean {
    when (kind) {
      // This branch and the fallback below run the same code. So for every kind, test calls the
      // target as a RegistrationStateMapper and expects a Boolean back.
      22, 24, 26 -> {
        val b1 = target as RegistrationStateMapper
        return b1(p1) as Boolean
      }
    }
    val b1 = target as RegistrationStateMapper
    return b1(p1) as Boolean
  }


}
