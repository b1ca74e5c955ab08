/*
 * Turns order-detail UI events and state streams into ScreenAction values, implementing several
 * RxJava interfaces and the swipe-to-refresh listener in one class. Single-argument apply uses
 * caseIndex to choose between an OrderDetailActionMapper and a PresenterFunction. The mapper's
 * output is either cast to a specific action or replaced by a fixed singleton action. The
 * PresenterFunction localizes LceState errors. test delegates to TickMatcher, while the two- and
 * three-argument apply forms combine values through StateCombiner and ResultCombiner. onRefresh
 * pushes an event into the controller's event stream. The delegate type must match whichever
 * interface method the stream calls.
 */
package app.orderdetail.rx

import actionmapping.PresenterFunction
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.card.listeners.ResultCombiner
import app.card.listeners.StateCombiner
import app.crypto.helpers.ProviderHelpers
import go.orderdetail.GoOrderDetailController
import go.orderdetail.ScreenAction
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric

class ActionFunctionAdapter(
  val delegate: Any,
  val caseIndex: Int
) : Predicate<Any>,
  SwipeRefreshLayout.OnRefreshListener,
  Function<Any, Any>,
  BiFunction<Any, Any, Any>,
  Function3<Any, Any, Any, Any> {

  /**
   * Only works when the delegate is a GoOrderDetailController. It sends the integer 2 paired with
   * Unit into that controller's events.
   */
  override fun onRefresh() {
    ProviderHelpers.emitIntegerUnitPair(2, Unit, (this.delegate as GoOrderDetailController).events)
  }

  /**
   * Indices 0, 1 and 22, and any index outside 2–27, reach else and cast to OrderEvaluationState.
   */
  override fun apply(value: Any): Any =
    when (caseIndex) {
      // In the let branches the mapper still runs, but its result is dropped. Any input, such as a
      // click, produces the same singleton action.
      2 -> (delegate as OrderDetailActionMapper).invoke(value).let {
        ScreenAction.ExpandProductsClicked
      }
      3 -> (delegate as OrderDetailActionMapper).invoke(value).let {
        ScreenAction.OrderRepeat
      }
      4 -> (delegate as OrderDetailActionMapper).invoke(value).let {
        ScreenAction.Refresh
      }
      5 -> (delegate as OrderDetailActionMapper).invoke(value).let {
        ScreenAction.OrderCancel
      }
      6 -> (delegate as OrderDetailActionMapper).invoke(value).let {
        ScreenAction.BackPressed
      }
      7 -> (delegate as OrderDetailActionMapper).invoke(value).let {
        ScreenAction.PaymentMethodClicked
      }
      // Branches that cast require the mapper to return exactly that action type. Otherwise the
      // cast throws.
      8 -> (delegate as OrderDetailActionMapper).invoke(value) as ScreenAction.PaymentMethodSelected
      9 -> (delegate as OrderDetailActionMapper).invoke(value) as ScreenAction.CloneOrderState
      10 -> (delegate as OrderDetailActionMapper).invoke(value).let {
        ScreenAction.PaymentMethodDialogErrorRetry
      }
      11 -> (delegate as OrderDetailActionMapper).invoke(value) as ScreenAction.GooglePayResult
      // Cases 12, 23, 26 and 27 require the delegate to be a PresenterFunction that returns an
      // LceState.
      12 -> (delegate as PresenterFunction).invoke(value) as LceState<*>
      13 -> (delegate as OrderDetailActionMapper).invoke(value).let {
        ScreenAction.SbpPayResult
      }
      14 -> (delegate as OrderDetailActionMapper).invoke(value).let {
        ScreenAction.PaymentMethodDialogDismissed
      }
      15 -> (delegate as OrderDetailActionMapper).invoke(value).let {
        ScreenAction.RatingDialogDismiss
      }
      16 -> (delegate as OrderDetailActionMapper).invoke(value) as ScreenAction.RatingChanged
      17 -> (this.delegate as OrderDetailActionMapper).invoke(value) as ScreenAction.SendRatingClicked
      18 -> (delegate as OrderDetailActionMapper).invoke(value).let {
        ScreenAction.RatingBannerClicked
      }
      19 -> (delegate as OrderDetailActionMapper).invoke(value).let {
        ScreenAction.CancelOrderDialogPositiveButton
      }
      20 -> (delegate as OrderDetailActionMapper).invoke(value).let {
        ScreenAction.CancelOrderDialogDismissed
      }
      21 -> (delegate as OrderDetailActionMapper).invoke(value) as ScreenAction.CancelOrderState
      23 -> (this.delegate as PresenterFunction).invoke(value) as LceState<*>
      24 -> (this.delegate as OrderDetailActionMapper).invoke(value).let {
        ScreenAction.PaymentMethodDialogButton
      }
      25 -> (this.delegate as OrderDetailActionMapper).invoke(value) as ScreenAction.CardUnboundState
      26 -> (this.delegate as PresenterFunction).invoke(value) as LceState<*>
      27 -> (this.delegate as PresenterFunction).invoke(value) as LceState<*>
      else -> (this.delegate as OrderDetailActionMapper).invoke(value) as ScreenAction.OrderEvaluationState
    }

  /**
   * Combines three values into a PaymentMethodCheck action through ResultCombiner.
   */
  override fun apply(value: Any, other: Any, third: Any): Any =
    (this.delegate as ResultCombiner).invoke(value, other, third) as ScreenAction.PaymentMethodCheck

  /**
   * TickMatcher must return a Boolean. A result of any other type throws.
   */
  override fun test(value: Any): Boolean =
    (this.delegate as TickMatcher).invoke(value) as Boolean

  /**
   * Combines two values into a RatingDialogFeedbackClicked action through StateCombiner.
   */
  override fun apply(value: Any, other: Any): Any =
    (this.delegate as StateCombiner).invoke(value, other) as ScreenAction.RatingDialogFeedbackClicked
}
