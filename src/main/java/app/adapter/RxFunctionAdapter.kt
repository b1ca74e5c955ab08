/*
 * Wraps one target object and forwards each callback it implements to it, using `type` to pick the
 * class the target is cast to and, in the one-argument apply, the class the result is cast to.
 * That apply serves both the RxJava Function and FunctionWithThrowable, accept serves Consumer,
 * the two-argument apply serves BiFunction and onWaitFinished serves ActivationBarrierCallback.
 * Target and type are fixed at construction but checked only when a callback runs, so a mismatched
 * pair throws ClassCastException on first use. ActionMapper's timer branch builds one with type 2.
 */
package app.adapter

import app.actionfactory.UpReadStateMapper
import app.combine.CombineFunction
import app.dispatch4.DispatchFunction
import app.dispatch5.TaggedDispatchFunction
import app.adapters.ActionMapper
import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback
import io.appmetrica.analytics.impl.B2_2
import io.appmetrica.analytics.impl.J5
import io.appmetrica.analytics.impl.d2
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import android.app.usage.UsageStatsManager
import androidx.paging.PagingSource
import app.mapping.IntentMapper
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.calsalio.OrderStatus
import ru.ralvodex.friendsclub.domain.entities.calsalio.UserInfo
import ru.ralvodex.friendsclub.ui.shared.accounts.invitation.OnInputChanged
import ru.ralvodex.friendsclub.ui.shared.accounts.invitation.OnInviteStateChanged
import ru.ralvodex.friendsclub.ui.shared.accounts.invitation.OnNextIntent
import ru.ralvodex.friendsclub.ui.shared.accounts.invitation.TabChangeIntent
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.confirm.ConfirmAuthAction
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.ScreenAction

/**
 * Adapts a wrapped function or object to RxJava and AppMetrica callback interfaces;
 * [type] tells which kind of target is wrapped.
 */
class RxFunctionAdapter(
    val targetFunction: Any,
    val type: Int


) : Function<Any, Any>,
    BiFunction<Any, Any, Any>,
    FunctionWithThrowable<Any, Any>,
    ActivationBarrierCallback,
    Consumer<Any>{
    /**
     * Type 16 alone casts the target to DispatchFunction; every other value, 14 included, casts it
     * to TaggedDispatchFunction, and whatever invoke returns is dropped.
     */
    override fun accept(t: Any) {
        when(type){
            14 -> {
                val function = targetFunction as TaggedDispatchFunction
                function.invoke(t)
            }


            16 ->{

                val function = targetFunction as DispatchFunction
                function.invoke(t)
            }


            else ->{
                val function = targetFunction as TaggedDispatchFunction
                function.invoke(t)
            }


        }
    }

    /**
     * Each branch casts the target, which smart-casts it for the next line, then casts invoke's
     * result, so a wrong or null result throws here instead of flowing downstream; types 1, 7, 14,
     * 16, 17 and any outside 0 to 28 use the last branch.
     */
    override fun apply(t: Any): Any {
      return when(type){
          0 ->{
              targetFunction as ActionMapper
              // Among ActionMapper's branches only type 23 builds an UpdateTimer, so this case
              // fits an ActionMapper(23) target.
              return targetFunction.invoke(t) as ConfirmAuthAction.UpdateTimer
          }

          2 ->{
              targetFunction as TaggedDispatchFunction
              // ActionMapper type 16 maps each interval tick through
              // TaggedDispatchFunction(seconds, 7) with this case, so that function must return a
              // Long per tick.
              return targetFunction.invoke(t) as Long
          }
          3 ->{
              targetFunction as ActionMapper
              // ActionMapper type 25 wraps an LceState into WalletState, and type 27 into the
              // ConfirmState expected by type 5 below.
              return targetFunction.invoke(t) as ConfirmAuthAction.WalletState
          }

          4 ->{
              targetFunction as ActionMapper
              return targetFunction.invoke(t) as LceState<*>
          }
          5 ->{
              targetFunction as ActionMapper
              return targetFunction.invoke(t) as ConfirmAuthAction.ConfirmState
          }


          6 ->{
             targetFunction as d2
              // The value must be a UsageStatsManager, and B2_2.c's result is returned with no
              // result cast.
              return B2_2.c(targetFunction, t as UsageStatsManager)
          }
          8 ->{
             targetFunction as IntentMapper
              return targetFunction.invoke(t) as OrderStatus
          }

          9 ->{
              targetFunction as ActionMapper
              return targetFunction.invoke(t) as List<*>
          }
          10 ->{
              targetFunction as IntentMapper
              return targetFunction.invoke(t) as List<*>
          }


          11 ->{
              targetFunction as ActionMapper
              return targetFunction.invoke(t) as OrderStatus
          }

          12 ->{
              targetFunction as IntentMapper
              return targetFunction.invoke(t) as OrderStatus
          }


          13 ->{
              targetFunction as IntentMapper
              return targetFunction.invoke(t) as UserInfo
          }

          15 ->{
              targetFunction as IntentMapper
              return targetFunction.invoke(t) as PagingSource.LoadResult<*, *>
          }

          18 ->{
             targetFunction as IntentMapper
              return targetFunction.invoke(t) as OnInputChanged
          }


          19 ->{
              targetFunction as TaggedDispatchFunction
              return targetFunction.invoke(t) as LceState<*>
          }

          20 ->{
              targetFunction as IntentMapper
              return targetFunction.invoke(t) as OnInviteStateChanged
          }

          21 ->{
             targetFunction as IntentMapper
              return targetFunction.invoke(t) as TabChangeIntent
          }

          22 ->{
              targetFunction as IntentMapper
              // The result is discarded; invoke still runs on each input, and every input maps to
              // the OnNextIntent object.
              targetFunction.invoke(t)
              return OnNextIntent
          }

          23 ->{
              targetFunction as UpReadStateMapper
              return targetFunction.invoke(t) as LceState<*>
          }


          24 ->{
              targetFunction as UpReadStateMapper
              return targetFunction.invoke(t) as ScreenAction.InitDataRequest
          }
          25 ->{
                targetFunction as IntentMapper
                return targetFunction.invoke(t) as ScreenAction.SendCommitForm
          }


          26 ->{
              targetFunction as IntentMapper
              return targetFunction.invoke(t) as ScreenAction.TextChanged
          }


          27 ->{
               targetFunction as IntentMapper
              return targetFunction.invoke(t) as ScreenAction.GetFormSuggestion
          }


          28 ->{
              targetFunction as UpReadStateMapper
              return targetFunction.invoke(t) as LceState<*>
          }

          else ->{
               targetFunction as  IntentMapper
              return targetFunction.invoke(t) as ScreenAction.UpdateSuggestionState
          }

      }
    }



    override fun onWaitFinished() {
        // Ignores type: the target must be a J5 whatever type was given.
        J5.a(targetFunction as J5)
    }




    /**
     * Also ignores type, so any BiFunction use needs a CombineFunction target returning a
     * ConfirmAuthAction.UpdateLoginState.
     */
    override fun apply(t1: Any, t2: Any): Any {

        val function = targetFunction as CombineFunction
        return function.invoke(t1, t2)  as ConfirmAuthAction.UpdateLoginState
    }
}
