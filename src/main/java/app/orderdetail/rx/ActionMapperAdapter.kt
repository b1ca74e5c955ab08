/*
 * Adapts a kind-selected mapper into an RxJava Function and Predicate. apply casts the wrapped
 * function to ScreenActionMapper, BindingActionMapper or OrderDetailActionMapper by kind and calls
 * it with the emitted value. It then either casts the result to one expected type or discards it
 * and returns a fixed ScreenAction. test treats the same function as a TickMatcher. Every branch
 * casts without checking, so each kind must be paired with a function of the matching class.
 */
package app.orderdetail.rx

import screenactions.ScreenActionMapper
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.ScreenAction

class ActionMapperAdapter (val function: (Any?) -> Any?, val kind: Int) : Function<Any?, Any?>, Predicate<Any?> {
    override fun apply(o: Any): Any? {
        when (kind) {
            // Kinds whose result is cast to a ScreenAction subtype throw ClassCastException if the
            // mapper returns anything else; the value is never passed through unchanged.
            0 -> return (function as ScreenActionMapper)(o) as ScreenAction.ProfileLoaded
            1 -> return (function as ScreenActionMapper)(o) as ScreenAction.SearchInput
            // The mapper runs here only for its side effects and its result is dropped. DoNothing
            // is emitted instead, and every branch that calls the mapper on its own line follows
            // this pattern.
            2 -> {
                (function as BindingActionMapper)(o)
                return ScreenAction.DoNothing
            }
            3 -> return (function as ScreenActionMapper)(o) as ScreenAction.UpdateTimer
            4 -> return (function as ScreenActionMapper)(o) as ScreenAction.BindingBankState
            5 -> {
                (function as ScreenActionMapper)(o)
                return ScreenAction.AccountBindingNotificationDismissed
            }
            6 -> return (function as ScreenActionMapper)(o) as ScreenAction.OpenBindingBank
            // Kinds 7 and 15 yield an ObservableSource, a value suited to a flatMap-style operator
            // rather than a plain map.
            7 -> return (function as BindingActionMapper)(o) as ObservableSource<*>
            8 -> return (function as ScreenActionMapper)(o) as ScreenAction.FetchBanksState
            9 -> {
                (function as ScreenActionMapper)(o)
                return ScreenAction.BindingBankDialogCanceled
            }
            10 -> {
                (function as ScreenActionMapper)(o)
                return ScreenAction.BindingBankDialogDismissed
            }
            11 -> return (function as ScreenActionMapper)(o) as ScreenAction.GetBankLinkageStatus
            12 -> {
                (function as ScreenActionMapper)(o)
                return ScreenAction.ClearButton
            }
            // Kind 13 is the only branch whose result is a String rather than a ScreenAction or a
            // stream.
            13 -> return (function as BindingActionMapper)(o) as String
            14 -> {
                (function as ScreenActionMapper)(o)
                return ScreenAction.NoBankDialogDismissed
            }
            15 -> return (function as BindingActionMapper)(o) as ObservableSource<*>
            16 -> return (function as ScreenActionMapper)(o) as ScreenAction.UpdateBankLinkType
            17 -> {
                (function as ScreenActionMapper)(o)
                return ScreenAction.DialogDismissed
            }
            18 -> {
                (function as ScreenActionMapper)(o)
                return ScreenAction.ErrorDetailsButtonClicked
            }
            19 -> {
                (function as ScreenActionMapper)(o)
                return ScreenAction.ErrorDetailsDismissed
            }
            20 -> {
                (function as ScreenActionMapper)(o)
                return ScreenAction.TryAgainButtonClicked
            }
            21 -> {
                (function as ScreenActionMapper)(o)
                return ScreenAction.CallUsButtonClicked
            }
            23 -> {
                (function as ScreenActionMapper)(o)
                return ScreenAction.NoBankDialogDismissed
            }
            24 -> {
                (function as ScreenActionMapper)(o)
                return ScreenAction.BackPressed
            }
            25 -> return (function as ScreenActionMapper)(o) as ScreenAction.UpdateBanksState
            26 -> {
                (function as BindingActionMapper)(o)
                return ScreenAction.BackPressed
            }
            27 -> {
                (function as ScreenActionMapper)(o)
                return ScreenAction.AccountBindingErrorCloseButton
            }
            // Any kind not listed, including 22, values above 28 and negatives, falls through to
            // the next branch. That branch calls an OrderDetailActionMapper and always emits
            // Attached.
            28 -> return (function as BindingActionMapper)(o) as ScreenAction.InstructionClicked
            else -> {
                (function as OrderDetailActionMapper)(o)
                return ScreenAction.Attached
            }
        }
    }

    /**
     * The filter passes a value only while the TickMatcher reports a match, so a non-Boolean
     * result throws.
     */
    override fun test(o: Any): Boolean {
        return (function as TickMatcher)(o) as Boolean
    }

}
