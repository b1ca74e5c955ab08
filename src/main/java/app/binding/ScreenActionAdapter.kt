/*
 * Lets the Kotlin function objects of the accounts and product screens run as RxJava Function,
 * Predicate, Consumer and BiFunction steps. The caller picks the interface through the operator it
 * passes the adapter to. Then id picks which cast of fn and which result apply and test use;
 * accept and the two-argument apply ignore id. A mismatch between id and the actual type of fn
 * only shows up as ClassCastException when the step first runs, not at construction.
 */
package app.binding

import app.combine.CombineFunction
import app.effects.SideEffectFunction
import app.mapping4.ConfigurableMapper
import app.mapping5.ScreenActionMapper
import app.orderdetail.rx.TimerTickFilter
import app.ticks.TickMapper
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.ScreenAction

// Adapts Kotlin function objects to RxJava functional interfaces; [id] selects the behaviour.
class ScreenActionAdapter (
    val fn: kotlin.Function<*>,
    val id: Int
) : Function<Any, Any>,
    Predicate<Any>,
    Consumer<Any>,
    BiFunction<Any, Any, Any> {

  /**
   * Runs fn for its side effect only; fn must be a SideEffectFunction.
   */
  override fun accept(t: Any) {
    (fn as SideEffectFunction).invoke(t)
  }

  /**
   * Each branch either casts fn's result to the type the stream expects, or calls fn for its
   * effect and emits a fixed ScreenAction object in place of its result. Ids 5 and 14 have no
   * branch here and fall to the final one.
   */
  override fun apply(t: Any): Any {
    return when (id) {
      // The result must already be the named type; for example, id 0 fails with ClassCastException
      // if fn returns anything but a BindingBankState.
      0 -> (fn as ScreenActionMapper).invoke(t) as ScreenAction.BindingBankState
      1 -> {
        (fn as ScreenActionMapper).invoke(t)
        ScreenAction.AddAccount
      }
      2 -> {
        (fn as ScreenActionMapper).invoke(t)
        ScreenAction.ClearUrl
      }
      3 -> {
        (fn as ScreenActionMapper).invoke(t)
        ScreenAction.ClearSnackBar
      }
      4 -> {
        (fn as ScreenActionMapper).invoke(t)
        ScreenAction.BadServerMessageDismissed
      }
      6 -> {
        (fn as ScreenActionMapper).invoke(t)
        ScreenAction.TryAgainButton
      }
      7 -> (fn as ScreenActionMapper).invoke(t) as ScreenAction.CheckBankLinkageStatus
      8 -> (fn as ScreenActionMapper).invoke(t) as ScreenAction.DefaultBankState
      9 -> (fn as ScreenActionMapper).invoke(t) as Deeplink
      10 -> (fn as ScreenActionMapper).invoke(t) as ScreenAction.DeeplinkEvent
      11 -> (fn as ScreenActionMapper).invoke(t) as ScreenAction.SetDefaultClicked
      12 -> (fn as ScreenActionMapper).invoke(t) as ScreenAction.InstructionClicked
      13 -> (fn as ScreenActionMapper).invoke(t) as ScreenAction.AccountRetryBound
      15 -> (fn as ScreenActionMapper).invoke(t) as ScreenAction.DeleteAccountBank
      16 -> (fn as ScreenActionMapper).invoke(t) as ScreenAction.GetBankLinkageStatus
      17 -> {
        (fn as ScreenActionMapper).invoke(t)
        ScreenAction.AccountDetailsDialogDismiss
      }
      18 -> (fn as ScreenActionMapper).invoke(t) as ScreenAction.DeleteAccountConfirm
      19 -> (fn as ScreenActionMapper).invoke(t) as ScreenAction.DeleteAccountCancel
      20 -> {
        (fn as ScreenActionMapper).invoke(t)
        ScreenAction.BankDeletedDetailsClicked
      }
      21 -> {
        (fn as ScreenActionMapper).invoke(t)
        ScreenAction.BankDeletedMessageDismissed
      }
      // Used by the countdown map in AccountsStateMapper; each tick becomes the Int that
      // TickMapper computes from it.
      22 -> (fn as TickMapper).invoke(t) as Int
      23 -> {
        (fn as ScreenActionMapper).invoke(t)
        ScreenAction.BankDeletedDetailsDismissed
      }
      24 -> {
        (fn as ScreenActionMapper).invoke(t)
        ScreenAction.DeleteBankFailedDismissed
      }
      // Wraps the non-zero mode of AccountsStateMapper, which turns a load state into an
      // AccountsState.
      25 -> (fn as AccountsStateMapper).invoke(t) as ScreenAction.AccountsState
      26 -> (fn as ScreenActionMapper).invoke(t) as ScreenAction.RetryLinkBankUpdateState
      else -> {
        (fn as AccountsIntentMapper).invoke(t)
        // Any id not matched above, 14 included, calls fn as an AccountsIntentMapper and emits
        // BackPressed.
        ScreenAction.BackPressed
      }
    }
  }

  override fun apply(t1: Any, t2: Any): Any {
    // The two-argument form ignores id and always expects a CombineFunction that returns a
    // DeleteAccountBankUpdateState.
    return (fn as CombineFunction).invoke(t1, t2) as ScreenAction.DeleteAccountBankUpdateState
  }

  /**
   * Id 5 serves the countdown's takeWhile through ConfigurableMapper. Every other id, such as 14
   * for the countdown's filter, expects a TimerTickFilter. Either way, fn's result must be a
   * Boolean.
   */
  override fun test(t: Any): Boolean {
    return when (id) {
      5 -> (fn as ConfigurableMapper).invoke(t) as Boolean
      else -> (fn as TimerTickFilter).invoke(t) as Boolean
    }
  }
}
