/*
 * Adapts a Kotlin function object to the RxJava functional interfaces, so one instance can be
 * passed as a Function, Consumer, Predicate, BiFunction or Function3. The interface method that
 * the stream calls decides how delegate is cast. Single-argument apply switches on caseIndex to
 * choose both the delegate type and the expected result type. accept forwards to a
 * PresenterFunction, test to an ActionMapper, and the two- and three-argument apply forms go to
 * StateCombiner and ResultCombiner. Delegate and index must be paired correctly at construction,
 * because a mismatch only shows up as a ClassCastException while the stream runs.
 */
package actionmapping

import app.card.listeners.ResultCombiner
import app.card.listeners.StateCombiner
import app.orderdetail.rx.OrderDetailActionMapper
import go.orderdetail.ScreenAction
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import ralveren.PinStrategySelector
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.biometric.BiometricModelImpl
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricScreenCommand

class RxFunctionAdapter(
  val delegate: kotlin.Function<*>,
  val caseIndex: Int
) : Function<Any, Any>,
  Consumer<Any>,
  Predicate<Any>,
  BiFunction<Any, Any, Any>,
  Function3<Any, Any, Any, Any> {

  /**
   * The PresenterFunction result is discarded. This fits its side-effect cases, such as filtering
   * the wallet by partner.
   */
  override fun accept(value: Any) {
    (delegate as PresenterFunction).invoke(value)
  }

  /**
   * Indices 1, 5, 13, 15 and 26, and any index outside 0–28, fall through to the
   * PinStrategySelector branch in else.
   */
  override fun apply(value: Any): Any =
    when (caseIndex) {
      0 -> (delegate as OrderDetailActionMapper).invoke(value) as String
      2 -> (delegate as PresenterFunction).invoke(value) as ObservableSource<*>
      3 -> (delegate as PresenterFunction).invoke(value) as Pair<*, *>
      4 -> (delegate as OrderDetailActionMapper).invoke(value) as ScreenAction.WalletPay
      6 -> (delegate as ActionMapper).invoke(value) as LceState<*>
      7 -> (delegate as OrderDetailActionMapper).invoke(value) as ScreenAction.GetOrderState
      8 -> (delegate as PresenterFunction).invoke(value) as LceState<*>
      9 -> (delegate as ActionMapper).invoke(value) as ScreenAction.PaymentMethodsStateUpdated
      // The ActionMapper result is ignored. The fixed WalletDialogButton action is emitted
      // whatever the input was.
      10 -> (delegate as ActionMapper).invoke(value).let {
        ScreenAction.WalletDialogButton
      }
      11 -> (delegate as PresenterFunction).invoke(value) as LceState<*>
      12 -> (delegate as ActionMapper).invoke(value) as ScreenAction.PayResult
      14 -> (delegate as ActionMapper).invoke(value) as Boolean
      16 -> (delegate as PresenterFunction).invoke(value) as List<*>
      17 -> (delegate as ActionMapper).invoke(value) as ScreenAction.PaymentMethodsUpdated
      18 -> (delegate as ActionMapper).invoke(value) as ScreenAction.PaymentMethodDelete
      19 -> (delegate as ActionMapper).invoke(value) as ScreenAction.DeleteBoundCardDialogConfirmed
      20 -> (delegate as ActionMapper).invoke(value).let {
        ScreenAction.DeleteBoundCardDialogDeclined
      }
      21 -> (delegate as PresenterFunction).invoke(value) as LceState<*>
      22 -> (delegate as ActionMapper).invoke(value).let {
        ScreenAction.WalletDialogDismissed
      }
      // Cases 23, 24 and else share the same delegate type and cast, so their behaviour is
      // identical.
      23 -> (delegate as PinStrategySelector).invoke(value) as ObservableSource<*>
      24 -> (delegate as PinStrategySelector).invoke(value) as ObservableSource<*>
      25 -> (delegate as ActionMapper).invoke(value) as BiometricModelImpl.Action
      27 -> (delegate as ActionMapper).invoke(value) as BiometricScreenCommand
      28 -> (delegate as ActionMapper).invoke(value) as ObservableSource<*>
      else -> (delegate as PinStrategySelector).invoke(value) as ObservableSource<*>
    }

  /**
   * Combines three values into a List. ResultCombiner must return a List or the cast throws.
   */
  override fun apply(value: Any, other: Any, third: Any): Any =
    (delegate as ResultCombiner).invoke(value, other, third) as List<*>

  /**
   * Both branches are identical, so caseIndex has no effect on the result. The mapper must return
   * a Boolean.
   */
  override fun test(value: Any): Boolean =
    when (caseIndex) {
      5 -> (delegate as ActionMapper).invoke(value) as Boolean
      else -> (delegate as ActionMapper).invoke(value) as Boolean
    }

  /**
   * Combines two values into a WalletState action through StateCombiner.
   */
  override fun apply(value: Any, other: Any): Any =
    (delegate as StateCombiner).invoke(value, other) as ScreenAction.WalletState
}
