/*
 * Lets one class serve as an RxJava Consumer, a one-argument Function and a three-argument
 * Function3 around a single wrapped Kotlin function. The integer kind picks the type the wrapped
 * function is cast to and the shape of the returned value. accept runs the wrapped function for
 * its side effect. The one-argument apply either returns the wrapped result cast to an expected
 * type, or drops it and returns a fixed event. The three-argument apply ignores kind, and a kind
 * paired with the wrong function type fails with ClassCastException when called.
 */
package app.login

import app.card.listeners.ResultCombiner
import app.dispatch3.DispatchFunction
import app.mainactivity.handlers.MainActivityAction
import app.ui.mapping.CardInfoStateMapper
import app.ui.mapping.StateMapper
import io.reactivex.MaybeSource
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.MainActivity
import ru.ralvodex.friendsclub.domain.entities.wallet.DeviceInfo
import ru.ralvodex.friendsclub.domain.wallet.WalletSettingsAction
import ru.ralvodex.friendsclub.ui.card.mvi.info.BenefitsState
import ru.ralvodex.friendsclub.ui.card.mvi.info.DeeplinkEvent
import ru.ralvodex.friendsclub.ui.card.mvi.info.ExpandedClicked
import ru.ralvodex.friendsclub.ui.card.mvi.info.FillProfile
import ru.ralvodex.friendsclub.ui.card.mvi.info.GotoHistory
import ru.ralvodex.friendsclub.ui.card.mvi.info.GotoMore
import ru.ralvodex.friendsclub.ui.card.mvi.info.HideFillProfile
import ru.ralvodex.friendsclub.ui.card.mvi.info.ProfileState
import ru.ralvodex.friendsclub.ui.card.mvi.info.Refresh
import ru.ralvodex.friendsclub.ui.card.mvi.info.UpdateProfile
import ru.ralvodex.friendsclub.ui.card.mvi.info.UpdateSyncState
import ru.ralvodex.friendsclub.ui.payment.mvi.success.GoToNext

// Adapts Kotlin functions to RxJava callbacks; `kind` selects the wrapped function and result.
class ConsumerFunctionAdapter(val function: kotlin.Function<*>, val kind: Int) : Consumer<Any>,
  Function<Any, Any>, Function3<Any, Any, Any, Any> {
  /**
   * Only kinds 0, 1 and 5 have their own branch here; every other kind, including the ones handled
   * by apply, is treated as a MainActivityAction.
   */
  override fun accept(result: Any) {
    when (kind) {
      0 -> {
          val factory = function as DeviceInfoFactory
          factory.invoke(result)
      }
      1 -> {
          val dispatchFunction = function as EventConsumer
          dispatchFunction.invoke(result)
      }
      5 -> {
          val mapper = this.function as WalletActionMapper
          mapper.invoke(result)
      }
      else -> {
          val mainActivityAction = function as MainActivityAction
          MainActivity.DEFAULT_VALUE
          mainActivityAction.invoke(result)
      }
    }
  }

  /**
   * Kinds 2 to 27 except 20 have branches. Kind 20 and any unlisted kind fall to the
   * MainActivityAction branch, whose result must be a MaybeSource. A branch that casts the result
   * throws if the wrapped function returns another type.
   */
  override fun apply(result: Any): Any =
    when (kind) {
      2 -> {
          val deviceInfoFactory = function as DeviceInfoFactory
          // This cast holds only when the wrapped factory was built with a nonzero kind, since its
          // kind 0 returns Unit.
          deviceInfoFactory.invoke(result) as DeviceInfo
      }
      3 -> {
          val mapper = function as LoginOrTextsFunction
          mapper.invoke(result) as SingleSource<*>
      }
      4 -> {
          val mapper = function as WalletActionMapper
          mapper.invoke(result) as WalletSettingsAction
      }
      6 -> {
          val mapper = function as WalletActionMapper
          // Among WalletActionMapper kinds, only 5 and 16 return an Observable, so only those fit
          // this branch.
          mapper.invoke(result) as ObservableSource<*>
      }
      7 -> {
          val dispatchFunction = function as DispatchFunction
          dispatchFunction.invoke(result)
          // The dispatch result is dropped, so this branch always yields
          // WalletSettingsAction.DoNothing.
          WalletSettingsAction.DoNothing
      }
      8 -> {
          val mapper = function as WalletActionMapper
          mapper.invoke(result) as WalletSettingsAction
      }
      9 -> {
          val mapper = function as WalletActionMapper
          mapper.invoke(result) as WalletSettingsAction
      }
      10 -> {
          val mapper = function as WalletActionMapper
          mapper.invoke(result) as WalletSettingsAction
      }
      11 -> {
          val stateMapper = function as StateMapper
          stateMapper.invoke(result)
          HideFillProfile
      }
      12 -> {
          val infoStateMapper = function as CardInfoStateMapper
          infoStateMapper.invoke(result) as UpdateSyncState
      }
      13 -> {
          val mapper = function as WalletActionMapper
          mapper.invoke(result)
          // The mapper's own output is ignored, so any upstream item becomes the fixed GotoHistory
          // event; kinds 14, 16, 17, 18, 26 and 27 follow the same pattern with their own event.
          GotoHistory
      }
      14 -> {
          val mapper = function as WalletActionMapper
          mapper.invoke(result)
          GotoMore
      }
      15 -> {
          val mapper = function as StateMapper
          mapper.invoke(result) as ProfileState
      }
      16 -> {
          val mapper = function as WalletActionMapper
          mapper.invoke(result)
          Refresh
      }
      17 -> {
          val mapper = function as WalletActionMapper
          mapper.invoke(result)
          FillProfile
      }
      18 -> {
          val mapper = function as WalletActionMapper
          mapper.invoke(result)
          ExpandedClicked
      }
      19 -> {
          val mapper = function as WalletActionMapper
          // Only WalletActionMapper kind 28 returns a DeeplinkEvent, so that is the mapper kind
          // this branch can accept.
          mapper.invoke(result) as DeeplinkEvent
      }
      21 -> {
          val mapper = function as StateMapper
          mapper.invoke(result) as LceState<*>
      }
      22 -> {
          val mapper = function as CardInfoStateMapper
          mapper.invoke(result) as LceState<*>
      }
      23 -> {
          val mapper = function as WalletActionMapper
          mapper.invoke(result) as LceState<*>
      }
      24 -> {
          val mapper = function as CardInfoStateMapper
          mapper.invoke(result) as LceState<*>
      }
      25 -> {
          val mapper = function as StateMapper
          mapper.invoke(result) as BenefitsState
      }
      26 -> {
          val mapper = function as StateMapper
          mapper.invoke(result)
          GoToNext
      }
      27 -> {
          val mapper = function as StateMapper
          mapper.invoke(result)
          GoToNext
      }
      else -> {
          val mainActivityAction = function as MainActivityAction
          MainActivity.DEFAULT_VALUE
          mainActivityAction.invoke(result) as MaybeSource<*>
      }
    }

  /**
   * The combiner's result must be an UpdateProfile, or the cast throws.
   */
  override fun apply(result: Any, result1: Any, result2: Any): Any {
      val resultCombiner = function as ResultCombiner
      return resultCombiner.invoke(result, result1, result2) as UpdateProfile
  }
}
