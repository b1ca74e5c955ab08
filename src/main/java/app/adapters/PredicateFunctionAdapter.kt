/*
 * Adapts one stored Kotlin function to RxJava's Function, Predicate and BiFunction, so it can
 * serve as a map, filter or combine step in screen event streams. The kind fixed at construction
 * selects the cast that is applied. It also decides whether the function's own result or a fixed
 * action object is emitted. A kind paired with the wrong function type fails with
 * ClassCastException on the first call.
 */
package app.adapters

import app.combine.CombineFunction
import app.dispatch5.TaggedDispatchFunction
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import mvi.bindings.ScreenActionMapper

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.ScreenAction
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.confirm.ConfirmAuthAction

// Wraps a Kotlin function as an Rx callback; [kind] selects which body runs.
class PredicateFunctionAdapter(val function: kotlin.Function<*>, val kind: Int) :
  Function<Any, Any>, Predicate<Any>, BiFunction<Any, Any, Any> {
  /**
   * Kinds such as 0, 9 or 17 call the function only for its side effect and emit a fixed action
   * object. Kinds such as 5, 10 or 19 emit the function's own result after a cast. Kinds 0 and 3
   * take a ScreenActionMapper, kind 16 a TaggedDispatchFunction, and every other kind an
   * ActionFunction.
   */
  override fun apply(p0: Any): Any {
    return when (kind) {
      0 -> {
        (function as ScreenActionMapper).invoke(p0)
        ScreenAction.SyncProducts
      }

      1 -> {
        (function as ActionFunction).invoke(p0)
        ScreenAction.NavigateToShoppingCart
      }

      3 -> {
        (function as ScreenActionMapper).invoke(p0)
        ScreenAction.DeliveryChangePositiveButton
      }

      4 -> {
        (function as ActionFunction).invoke(p0)
        ScreenAction.SearchInputCleared
      }

      5 -> (function as ActionFunction).invoke(p0) as ScreenAction.SearchInput

      7 -> (function as ActionFunction).invoke(p0) as ScreenAction.SearchInput

      9 -> {
        (function as ActionFunction).invoke(p0)
        ScreenAction.NavigateBack
      }

      10 -> (function as ActionFunction).invoke(p0) as ScreenAction.ProductItemClicked

      11 -> (function as ActionFunction).invoke(p0) as ScreenAction.CategoryClicked

      13 -> (function as ActionFunction).invoke(p0) as ScreenAction.ProductDecrementEvent

      15 -> {
        (function as ActionFunction).invoke(p0)
        ScreenAction.DeliveryChangeNegativeButton
      }

      // Kinds 16 and 25 return an ObservableSource, so they fit an operator that turns each value
      // into a stream of its own.
      16 -> (function as TaggedDispatchFunction).invoke(p0) as ObservableSource<*>

      17 -> {
        (function as ActionFunction).invoke(p0)
        ConfirmAuthAction.RemovePin
      }

      // Kinds 18 and 24 both end in CancelAction, so two different inputs lead to the same action.
      18 -> {
        (function as ActionFunction).invoke(p0)
        ConfirmAuthAction.CancelAction
      }

      19 -> (function as ActionFunction).invoke(p0) as ConfirmAuthAction.AddPin

      20 -> {
        (function as ActionFunction).invoke(p0)
        ConfirmAuthAction.ClearError
      }

      21 -> {
        (function as ActionFunction).invoke(p0)
        ConfirmAuthAction.ResendCode
      }

      23 -> (function as ActionFunction).invoke(p0) as ConfirmAuthAction.UpdateSmsCode

      24 -> {
        (function as ActionFunction).invoke(p0)
        ConfirmAuthAction.CancelAction
      }

      25 -> (function as ActionFunction).invoke(p0) as ObservableSource<*>

      26 -> {
        (function as ActionFunction).invoke(p0)
        ConfirmAuthAction.RetrySendSmsCode
      }

      27 -> {
        (function as ActionFunction).invoke(p0)
        ConfirmAuthAction.WriteUsClicked
      }

      // Kind 28 passes on an LCE state exactly as the function built it.
      28 -> (function as ActionFunction).invoke(p0) as LceStateGeneric<*, *>

      else -> (function as ActionFunction).invoke(p0) as ConfirmAuthAction.ParseSmsCode
    }
  }

  /**
   * Both branches are identical, so the filter result is the function's Boolean whatever the kind.
   */
  override fun test(p0: Any): Boolean {
    return when (kind) {
      2 -> (function as ActionFunction).invoke(p0) as Boolean
      else -> (function as ActionFunction).invoke(p0) as Boolean
    }
  }

  /**
   * Kind 6 yields a String, kind 12 an increment action and kind 14 a Pair. Any other kind must
   * return an UpdateProfile action.
   */
  override fun apply(p0: Any, p1: Any): Any {
    return when (kind) {
      6 -> (function as CombineFunction).invoke(p0,p1) as String
      12 -> (function as CombineFunction).invoke(p0,p1) as ScreenAction.ProductIncrementEvent
      14 -> (function as CombineFunction).invoke(p0,p1) as Pair<*, *>
      else -> (function as CombineFunction).invoke(p0,p1) as ConfirmAuthAction.UpdateProfile
    }
  }

}
