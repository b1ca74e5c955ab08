/*
 * Wraps one Kotlin function value so RxJava operators can use it as a predicate, mapper, combiner
 * or consumer, with the integer selector choosing how the result is cast. Each Rx entry point
 * casts function to a Kotlin function type of matching arity, invokes it with the Rx arguments and
 * casts the result to the type that call site expects. The selector is fixed at construction, so
 * one instance serves one call site. A selector with no branch falls through to the else case of
 * whichever method Rx calls.
 */
package app.card.mapping

import app.functions.PairMapper
import app.onboarding.Function4WayMapper
import app.wiring.Function3Mapper
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.functions.Function5
import io.reactivex.functions.Predicate
import kotlin.Pair
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.card.mvi.card.BannerClick
import ru.ralvodex.friendsclub.ui.card.mvi.card.DeeplinkEvent
import ru.ralvodex.friendsclub.ui.card.mvi.card.Nothing
import ru.ralvodex.friendsclub.ui.card.mvi.card.RefreshNotificationsCount
import ru.ralvodex.friendsclub.ui.card.mvi.card.ScreenAction
import ru.ralvodex.friendsclub.ui.card.mvi.card.ShowOnboadrind
import ru.ralvodex.friendsclub.ui.card.mvi.card.ShownStoriesId
import ru.ralvodex.friendsclub.ui.card.mvi.card.StoredReferrerId
import ru.ralvodex.friendsclub.ui.card.mvi.card.StoryClicked
import ru.ralvodex.friendsclub.ui.card.mvi.card.UpdateAccountState
import ru.ralvodex.friendsclub.ui.card.mvi.card.UpdateBannersState
import ru.ralvodex.friendsclub.ui.card.mvi.card.UpdateForcedStoryId
import ru.ralvodex.friendsclub.ui.card.mvi.card.UpdateLceState
import ru.ralvodex.friendsclub.ui.card.mvi.card.UpdateNotificationsCount
import ru.ralvodex.friendsclub.ui.card.mvi.card.UserAuthorized

/**
 * Adapts a Kotlin function reference to the Rx functional interfaces;
 * [selector] tells which call site it serves and so which result type is expected.
 */
class CardFunctionAdapter(
  val function: kotlin.Function<*>,
  val selector: Int
) : Predicate<Any>, Function<Any, Any>, Function4<Any, Any, Any, Any, Any>, Function3<Any, Any, Any, Any>,
  Function5<Any, Any, Any, Any, Any, Any>, BiFunction<Any, Any, Any>, Consumer<Any> {
  /**
   * Every selector, listed or not, takes the same path: invoke as EventMapper and cast to Boolean,
   * so a non-Boolean result throws ClassCastException during filtering.
   */
  override fun test(t: Any): Boolean = when (selector) {
    0 -> (function as EventMapper).invoke(t) as Boolean
    3 -> (function as EventMapper).invoke(t) as Boolean
    6 -> (function as EventMapper).invoke(t) as Boolean
    18 -> (function as EventMapper).invoke(t) as Boolean
    21 -> (function as EventMapper).invoke(t) as Boolean
    else -> (function as EventMapper).invoke(t) as Boolean
  }

  /**
   * Casts are checked at runtime, and a result of another type throws ClassCastException inside
   * the stream. Any selector not listed, for example 1, is treated as producing
   * UpdateBannersState.
   */
  override fun apply(t: Any): Any? = when (selector) {
    2 -> (function as EventMapper).invoke(t) as UserAuthorized
    4 -> (function as ActionMapper).invoke(t) as UpdateAccountState
    5 -> (function as EventMapper).invoke(t) as UpdateNotificationsCount
    // The function's return value is discarded and selector 7 always emits
    // RefreshNotificationsCount, so the call matters only for its side effects.
    7 -> {
      (function as EventMapper).invoke(t)
      RefreshNotificationsCount
    }
    8 -> (function as ActionMapper).invoke(t) as LceStateGeneric<*, *>
    9 -> (function as EventMapper).invoke(t) as UpdateLceState
    10 -> (function as ActionMapper).invoke(t) as LceStateGeneric<*, *>
    11 -> (function as EventMapper).invoke(t) as BannerClick
    12 -> (function as EventMapper).invoke(t) as StoryClicked
    15 -> (function as EventMapper).invoke(t) as Int
    16 -> (function as PairMapper).invoke(t) as Pair<*, *>
    19 -> (function as EventMapper).invoke(t) as Int
    20 -> (function as EventMapper).invoke(t) as UpdateForcedStoryId
    23 -> (function as EventMapper).invoke(t) as ShownStoriesId
    // As with 7, the result is dropped and Nothing is emitted.
    26 -> {
      (function as EventMapper).invoke(t)
      Nothing
    }
    27 -> (function as ActionMapper).invoke(t) as LceStateGeneric<*, *>
    else -> (function as EventMapper).invoke(t) as UpdateBannersState
  }

  override fun apply(t: Any, u: Any): Any = when (selector) {
    14 -> (function as BinaryFunction).invoke(t, u) as DeeplinkEvent
    17 -> (function as BinaryFunction).invoke(t, u) as Pair<*, *>
    else -> (function as BinaryFunction).invoke(t, u) as StoredReferrerId
  }

  /**
   * There is only an else branch, so the selector does not affect four-argument results and every
   * one is cast to ShowOnboadrind.
   */
  override fun apply(t: Any, u: Any, v: Any, w: Any): Any = when (selector) {
    else -> (function as Function4WayMapper).invoke(t, u, v, w) as ShowOnboadrind
  }

  override fun apply(t: Any, u: Any, v: Any): Any = when (selector) {
    else -> (function as Function3Mapper).invoke(t, u, v) as ScreenAction
  }

  /**
   * There is no selector check and no cast: the five arguments pass straight to a Kotlin Function5
   * and its result is returned unchanged.
   */
  override fun apply(t: Any, u: Any, v: Any, w: Any, x: Any): Any =
    (function as kotlin.jvm.functions.Function5<Any, Any, Any, Any, Any, Any>).invoke(t, u, v, w, x)

  /**
   * The function's result is ignored, since Consumer returns nothing.
   */
  override fun accept(t: Any) {
    (function as ActionMapper).invoke(t)
  }
}
