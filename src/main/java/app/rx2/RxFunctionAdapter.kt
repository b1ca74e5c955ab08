/*
 * Wraps one stored Kotlin function so it can be passed to RxJava as a one-argument Function, a
 * two-argument BiFunction or a Consumer. The integer kind picks the type the function is cast to
 * and what comes back. The one-argument apply either returns the call's result or runs the call
 * for its effect and returns a fixed value. accept discards the result. A kind that does not match
 * the function's real type fails with ClassCastException at call time.
 */
package app.rx2

import app.actions3.ActionMapper
import com.selsalix.ui_price_checker.BackDropCanceled
import com.selsalix.ui_price_checker.BackdropClickContinue
import com.selsalix.ui_price_checker.BackdropClickCreateNew
import com.selsalix.ui_price_checker.BackdropDismissed
import com.selsalix.ui_price_checker.CantFindShown
import com.selsalix.ui_price_checker.GoBack
import com.selsalix.ui_price_checker.GoToScanWithExistDraneVan
import com.selsalix.ui_price_checker.NearPressed
import com.selsalix.ui_price_checker.NearestShopShown
import com.selsalix.ui_price_checker.ScanPressed
import com.selsalix.ui_price_checker.ShowCantFind
import com.selsalix.ui_price_checker.ViewCreated
import com.selsalix.ui_price_checker.ViewDestroyed
import app.actionfactory.ActionCreator
import app.dispatch5.TaggedDispatchFunction
import app.mvi.glue.IntentMapper
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.success.ScreenAction
import shop.select.ShopSelectCallback

class RxFunctionAdapter(
  val function: kotlin.Function<*>,
  val kind: Int
): io.reactivex.functions.Function<Any, Any>, BiFunction<Any, Any, Any>, Consumer<Any> {

  override fun apply(t: Any): Any {
    // checkNotNull turns a null result into IllegalStateException, because RxJava 2 does not
    // accept null from a mapping function.
    return checkNotNull(when(kind) {
      // For these kinds the mapper runs with t only for its effect and its result is dropped. For
      // example, kind 6 always yields ViewCreated, whatever the mapper returns.
      6 -> ViewCreated.also { (function as IntentMapper).invoke(t) }
      7 -> ViewDestroyed.also { (function as IntentMapper).invoke(t) }
      18 -> GoBack.also { (function as IntentMapper).invoke(t) }
      16 -> ShowCantFind.also { (function as IntentMapper).invoke(t) }
      17 -> GoToScanWithExistDraneVan.also { (function as IntentMapper).invoke(t) }
      8 -> NearPressed.also { (function as IntentMapper).invoke(t) }
      9 -> ScanPressed.also { (function as IntentMapper).invoke(t) }
      10 -> NearestShopShown.also { (function as IntentMapper).invoke(t) }
      11 -> CantFindShown.also { (function as IntentMapper).invoke(t) }
      20 -> BackdropClickContinue.also { (function as IntentMapper).invoke(t) }
      21 -> BackdropClickCreateNew.also { (function as IntentMapper).invoke(t) }
      22 -> BackdropDismissed.also { (function as IntentMapper).invoke(t) }
      26 -> BackDropCanceled.also { (function as IntentMapper).invoke(t) }

      // Kind 0 is the only one that goes through TaggedDispatchFunction, and its result is emitted
      // unchanged.
      0 -> (function as TaggedDispatchFunction).invoke(t)

      1 -> (function as IntentMapper).invoke(t)
      2 -> ScreenAction.Close.also { (function as IntentMapper).invoke(t) }
      4 -> (function as IntentMapper).invoke(t)
      12 ->  (function as IntentMapper).invoke(t)
      13 -> (function as ShopSelectCallback).invoke(t)
      14 ->  (function as IntentMapper).invoke(t)
      15 ->  (function as IntentMapper).invoke(t)

      // Kind 27 emits the boolean true after running the mapper.
      27 -> true.also { (function as IntentMapper).invoke(t) }

      // Kind 28 and any unlisted kind both use ActionMapper, so an unknown kind fails only if the
      // function is not an ActionMapper.
      28 -> (function as ActionMapper).invoke(t)
      else ->  (function as ActionMapper).invoke(t)
    })
  }

  override fun accept(t: Any) {
    when(kind) {
      // Kind 24 goes to ShopSelectCallback and every other kind to IntentMapper. Nothing is
      // returned.
      24 -> (function as ShopSelectCallback).invoke(t)
      else -> (function as IntentMapper).invoke(t)
    }
  }

  /**
   * Every kind, listed or not, makes the same ActionCreator call with both arguments, and the
   * result is still null-checked.
   */
  override fun apply(t1: Any, t2: Any): Any = checkNotNull(when(kind) {
    3 -> (function as ActionCreator).invoke(t1, t2)
    5 -> (function as ActionCreator).invoke(t1, t2)


    19 -> (function as ActionCreator).invoke(t1, t2)

    else -> (function as ActionCreator).invoke(t1, t2)
  })


}
