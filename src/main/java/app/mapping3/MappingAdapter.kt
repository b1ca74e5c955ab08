/*
 * Wraps a Kotlin function value so it can be passed where RxJava expects a Consumer, Function,
 * BiFunction, Function3 or Predicate. Each entry point casts delegate to the function type its
 * caseIndex implies, invokes it, and casts the result to the type the stream expects, so a wrong
 * pairing fails with ClassCastException at the first emission rather than at construction. The
 * adapter's caseIndex and the delegate's own case selection must agree: an adapter with caseIndex
 * 8 around ScreenActionMapper(0) gets a PaymentMethodsStateUpdated and the cast passes, while
 * ScreenActionMapper(3) returns ShoppingCartUpdated and the cast throws.
 */
package app.mapping3

import app.card.listeners.ResultCombiner
import app.card.listeners.StateCombiner
import app.dispatch2.SwitchFunction
import go.ordering.ScreenAction
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModelImpl
import ru.ralvodex.friendsclub.domain.entities.DeeplinkData
import ru.ralvodex.friendsclub.domain.entities.bonuses.BonusesTransferResult

/** Adapts a Kotlin function to the RxJava interfaces; caseIndex selects the delegate type and the result cast. */
class MappingAdapter(@JvmField val delegate: kotlin.Function<*>, @JvmField val caseIndex: Int) : Function<Any, Any>,
    Predicate<Any>, BiFunction<Any, Any, Any>,
    Function3<Any, Any, Any, Any>,
    Consumer<Any?> {

    /**
     * Consumer entry point: caseIndex is not consulted, the delegate must be a SwitchFunction, and
     * p0 may be null.
     */
    override fun accept(p0: Any?) {
        val function = delegate as SwitchFunction
        DeeplinksModelImpl.defaultDeeplinkData
        function(p0)
    }

    /**
     * Single-argument mapping. Indices 1, 2 and 13 invoke the delegate only for its effect,
     * discard its result and return a fixed action. Indices 4, 18, 19, 21, 22, 25 and 26 have no
     * branch here, so, like any other unlisted value, they take the else path.
     */
    override fun apply(p0: Any): Any {
        return when (caseIndex) {
            0 -> (delegate as OrderCreationActionFactory)(p0) as ScreenAction.GooglePayResult
            1 -> {
                (delegate as OrderCreationActionFactory)(p0)
                ScreenAction.SbpPayResult
            }
            2 -> {
                (delegate as OrderCreationActionFactory)(p0)
                ScreenAction.UpdateMinimalPackageValue
            }
            3 -> (delegate as OrderCreationActionFactory)(p0) as ScreenAction.ShowInfoDialog
            5 -> (delegate as OrderCreationActionFactory)(p0) as LceStateGeneric<*, *>
            6 -> (delegate as OrderCreationMapper)(p0) as LceStateGeneric<*, *>
            7 -> (delegate as OrderCreationMapper)(p0) as LceStateGeneric<*, *>
            8 -> (delegate as ScreenActionMapper)(p0) as ScreenAction.PaymentMethodsStateUpdated
            9 -> (delegate as OrderCreationMapper)(p0) as LceStateGeneric<*, *>
            10 -> (delegate as ScreenActionMapper)(p0) as ScreenAction.CardUnboundState
            11 -> (delegate as OrderCreationMapper)(p0) as LceStateGeneric<*, *>
            12 -> (delegate as ScreenActionMapper)(p0) as ScreenAction.ShoppingCartLoadingUpdated
            13 -> {
                (delegate as OrderCreationActionFactory)(p0)
                ScreenAction.Refresh
            }
            14 -> (delegate as ScreenActionMapper)(p0) as ScreenAction.ShoppingCartUpdated
            15 -> (delegate as OrderCreationMapper)(p0) as LceStateGeneric<*, *>
            16 -> (delegate as ScreenActionMapper)(p0) as ScreenAction.PayResult
            17 -> (delegate as OrderCreationMapper)(p0) as LceStateGeneric<*, *>
            20 -> (delegate as OrderCreationMapper)(p0) as LceStateGeneric<*, *>
            23 -> {
                val mapper = delegate as ScreenActionMapper
                DeeplinksModelImpl.defaultDeeplinkData
                mapper(p0) as DeeplinkData
            }
            24 -> {
                val mapper = delegate as ScreenActionMapper
                DeeplinksModelImpl.defaultDeeplinkData
                mapper(p0) as DeeplinkData
            }
            27 -> {
                val mapper = delegate as ScreenActionMapper
                DeeplinksModelImpl.defaultDeeplinkData
                mapper(p0) as DeeplinkData
            }
            // Identical to the else branch, so 28 and every unlisted index require the
            // ScreenActionMapper to return a BonusesTransferResult, as its cases 10 and 11 do.
            28 -> (delegate as ScreenActionMapper)(p0) as BonusesTransferResult
            else -> (delegate as ScreenActionMapper)(p0) as BonusesTransferResult
        }
    }

    /**
     * Two-argument combination. Only 18 and 21 are named; every other index expects the
     * StateCombiner to yield a WalletState.
     */
    override fun apply(p0: Any, p1: Any): Any {
        return when (caseIndex) {
            18 -> (delegate as StateCombiner)(p0, p1) as ScreenAction.ReplacementOptionsState
            21 -> (delegate as StateCombiner)(p0, p1) as ScreenAction.CustomersState
            else -> (delegate as StateCombiner)(p0, p1) as ScreenAction.WalletState
        }
    }

    override fun apply(
        p0: Any,
        p1: Any,
        p2: Any
    ): Any {
        // caseIndex is ignored here; the three-argument path always expects a ResultCombiner.
        return (delegate as ResultCombiner)(p0, p1, p2) as ScreenAction.ChangeReplacementOptionAndAddressState
    }

    /**
     * Predicate entry point. Only index 4 uses an OrderCreationActionFactory; any other index
     * needs a ScreenActionMapper whose own case returns a Boolean, such as its cases 7, 21 or 23.
     */
    override fun test(p0: Any): Boolean {
        return when (caseIndex) {
            4 -> (delegate as OrderCreationActionFactory)(p0) as Boolean
            else -> {
                val mapper = delegate as ScreenActionMapper
                DeeplinksModelImpl.defaultDeeplinkData
                mapper(p0) as Boolean
            }
        }
    }
}
