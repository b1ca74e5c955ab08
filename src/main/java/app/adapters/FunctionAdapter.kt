/*
 * Adapts one stored Kotlin function to RxJava's Function, BiFunction, Function3 and Predicate
 * interfaces, so a single object can be handed to map, combine or filter operators. The integer
 * kind is fixed at construction and decides how the function is cast and what value is returned.
 * Each caller has to pair a kind with a function of the matching type and arity. If it does not,
 * the first call fails with ClassCastException.
 */
package app.adapters

import app.combine.CombineFunction
import app.functions.ScreenStateMapper
import app.pairs.PairCombiner
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate

import mvi.bindings.ScreenActionMapper

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.ScreenAction

// Wraps a Kotlin function as an Rx callback; [kind] selects which body runs.
class FunctionAdapter(val function: kotlin.Function<*>, val kind: Int) : Function<Any, Any>,
  BiFunction<Any, Any, Any>, Function3<Any, Any, Any, Any>, Predicate<Any> {

  /**
   * Some kinds, such as 1, 4 or 8, run the mapper only for its effect, drop its result and emit a
   * fixed ScreenAction object. Other kinds, such as 2 or 13, cast the mapper's own result and pass
   * it on. A kind with no case here, for example 5, reaches the else branch and must yield a
   * ShoppingCartItemsUpdateState.
   */
  override fun apply(t: Any): Any {
    return when (kind) {
      // Kind 0 is the only single-argument case that needs an ActionFunction rather than a
      // ScreenActionMapper, and it expects a Profile back.
      0 -> (function as ActionFunction).invoke(t) as Profile
      1 -> {
        (function as ScreenActionMapper).invoke(t)
        ScreenAction.UserScroll
      }
      2 -> (function as ScreenActionMapper).invoke(t) as ScreenAction.SearchNextPage
      4 -> {
        (function as ScreenActionMapper).invoke(t)
        ScreenAction.AgeVerificationDialogNegativeButton
      }
      6 -> {
        (function as ScreenActionMapper).invoke(t)
        ScreenAction.AgeRestrictionDialogDismissed
      }
      7 -> {
        (function as ScreenActionMapper).invoke(t)
        ScreenAction.DeliveryRestrictionDialogDismissed
      }
      8 -> {
        (function as ScreenActionMapper).invoke(t)
        ScreenAction.DoNothing
      }
      9 -> {
        (function as ScreenActionMapper).invoke(t)
        ScreenAction.DoNothing
      }
      10 -> {
        (function as ScreenActionMapper).invoke(t)
        ScreenAction.DoNothing
      }
      11 -> (function as ScreenActionMapper).invoke(t) as ScreenAction.UserAgeValidationStateChanged
      13 -> (function as ScreenActionMapper).invoke(t) as ScreenAction.SearchResultContent
      15 -> {
        (function as ScreenActionMapper).invoke(t)
        ScreenAction.SearchResultNothingFound
      }
      18 -> {
        (function as ScreenActionMapper).invoke(t)
        ScreenAction.SectionUnavailablePositiveButton
      }
      19 -> (function as ScreenActionMapper).invoke(t) as ScreenAction
      22 -> (function as ScreenActionMapper).invoke(t) as ScreenAction
      // Kinds 23 and 28 need t to be an LceStateGeneric and a PresenterStateMapper as the
      // function, and they return that state with its error localized.
      23 -> (function as PresenterStateMapper).invoke(t as LceStateGeneric<*, *>)
      24 -> (function as ScreenActionMapper).invoke(t) as ScreenAction.ShoppingCartLoadingState
      25 -> (function as ScreenActionMapper).invoke(t) as ScreenAction.ShoppingCartLiveUpdated
      26 -> (function as ScreenActionMapper).invoke(t) as ScreenAction.ShoppingCartUpdated
      28 -> (function as PresenterStateMapper).invoke(t as LceStateGeneric<*, *>)
      else -> (function as ScreenActionMapper).invoke(t) as ScreenAction.ShoppingCartItemsUpdateState
    }
  }


  /**
   * Kind 21 needs a PairCombiner and every other kind a CombineFunction. Kind 17 must produce an
   * Int, kind 3 a positive-button action, and all remaining kinds a Pair.
   */
  override fun apply(t1: Any, t2: Any): Any {
    return when (kind) {
      3 -> (function as CombineFunction).invoke(t1,t2) as ScreenAction.AgeVerificationDialogPositiveButton
      17 -> (function as CombineFunction).invoke(t1,t2) as Int
      21 -> (function as PairCombiner).invoke(t1,t2) as Pair<*, *>
      else -> (function as CombineFunction).invoke(t1,t2) as Pair<*, *>
    }
  }

  override fun apply(
    t1: Any,
    t2: Any,
    t3: Any
  ): Any {
    // Kind is ignored here, so any instance used as a Function3 must hold a ScreenStateMapper
    // whose result is a UserAgeValidationState.
    return (function as ScreenStateMapper).invoke(t1,t2,t3) as UserAgeValidationState
  }

  /**
   * Every branch does the same thing, so the filter outcome depends only on the mapper's Boolean
   * and never on kind.
   */
  override fun test(t: Any): Boolean {
    return when (kind){
      12 -> (function as ScreenActionMapper).invoke(t) as Boolean
      14 -> (function as ScreenActionMapper).invoke(t) as Boolean
      16 -> (function as ScreenActionMapper).invoke(t) as Boolean
      else -> (function as ScreenActionMapper).invoke(t) as Boolean
    }
  }

}
