/*
 * Adapts one Kotlin lambda to RxJava's function, BiFunction, Function3 and Predicate interfaces,
 * so one class can serve map, filter and combine operators. The interface method Rx calls decides
 * the path. The one-argument apply and test switch on kind to choose the lambda's class and the
 * result cast. The two- and three-argument apply ignore kind. If kind does not match the stored
 * lambda's class, the call fails with ClassCastException.
 */
package seldetix

import actions.ScreenActionMapper
import app.accountbinding.bindingsuccess.BindingSuccessActionMapper
import app.mvi.callbacks.ControllerAction
import sale.details.SaleLinkMapper
import app.lce.rx.MappingFunction
import app.card.listeners.ResultCombiner
import app.card.listeners.StateCombiner
import app.mapping3.OrderCreationMapper
import orders.WalletDialogClickMapper
import io.reactivex.CompletableSource
import io.reactivex.ObservableSource
import io.reactivex.functions.Predicate
import ru.ralvodex.friendsclub.ui.sale.mvi.details.pager.FavoriteClicked
import ru.ralvodex.friendsclub.ui.sale.mvi.details.pager.PageSwiped
import ru.ralvodex.friendsclub.ui.sale.mvi.details.pager.SharedClicked
import ru.ralvodex.friendsclub.ui.sale.mvi.details.pager.ShowBadSales
import ru.ralvodex.friendsclub.ui.sale.mvi.details.pager.UpdateAuth
import ru.ralvodex.friendsclub.ui.sale.mvi.details.pager.UpdateSales
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.bindingsuccess.ScreenAction

// Adapts a Kotlin function to the Rx functional interfaces; kind selects the wrapped function type and the result cast.
class LambdaWrapper(@JvmField val function: kotlin.Function<*>, @JvmField val kind: Int) : io.reactivex.functions.Function<Any, Any>, Predicate<Any>, io.reactivex.functions.BiFunction<Any, Any, Any>, io.reactivex.functions.Function3<Any, Any, Any, Any> {
    override fun apply(p0: Any): Any? {
        // Kinds not listed here reach the final branch and are cast to String. Examples are 18 and
        // the predicate kinds 4, 11, 12, 16 and 17.
        return when (kind) {
            0 -> (function as MappingFunction)(p0) as ObservableSource<*>
            // Kinds 1 and 2 return the MappingFunction result without any cast.
            1 -> (function as MappingFunction)(p0)
            2 -> (function as MappingFunction)(p0)
            3 -> (function as ControllerAction)(p0) as CompletableSource
            5 -> (function as ScreenActionMapper)(p0) as PageSwiped
            6 -> (function as ScreenActionMapper)(p0) as FavoriteClicked
            7 -> (function as ScreenActionMapper)(p0) as List<*>
            8 -> (function as SaleLinkMapper)(p0) as ObservableSource<*>
            9 -> (function as ScreenActionMapper)(p0) as SharedClicked
            // Kinds 10, 21 and 26 call their lambda but discard its result and return a fixed
            // action, so every input maps to the same value.
            10 -> {
                (function as ScreenActionMapper)(p0)
                ShowBadSales
            }
            13 -> (function as ScreenActionMapper)(p0) as Boolean
            14 -> (function as ScreenActionMapper)(p0) as List<*>
            15 -> (function as ScreenActionMapper)(p0) as UpdateAuth
            19 -> (function as ScreenActionMapper)(p0) as List<*>
            20 -> (function as ScreenActionMapper)(p0) as UpdateSales
            21 -> {
                (function as BindingSuccessActionMapper)(p0)
                ScreenAction.CloseButton
            }
            22 -> (function as BindingSuccessActionMapper)(p0) as ScreenAction.NextButton
            23 -> (function as ScreenActionMapper)(p0) as Boolean
            24 -> (function as OrderCreationMapper)(p0) as List<*>
            25 -> (function as ScreenActionMapper)(p0) as go.ordering.ScreenAction.PaymentMethodsUpdated
            26 -> {
                (function as WalletDialogClickMapper)(p0)
                go.ordering.ScreenAction.WalletDialogButton
            }
            else -> (function as ScreenActionMapper)(p0) as String
        }
    }

    /**
     * Ignores kind and always treats the lambda as a three-value ResultCombiner yielding
     * CheckHaveToSaveOptions.
     */
    override fun apply(p0: Any, p1: Any, p2: Any): Any {
        return (function as ResultCombiner)(p0, p1, p2) as go.ordering.ScreenAction.CheckHaveToSaveOptions
    }

    override fun test(p0: Any): Boolean {
        // Only kind 17 differs from the default, using SaleLinkMapper's Boolean branch. Kinds 4,
        // 11, 12 and 16 behave like the else branch.
        return when (kind) {
            4 -> (function as ScreenActionMapper)(p0) as Boolean
            11 -> (function as ScreenActionMapper)(p0) as Boolean
            12 -> (function as ScreenActionMapper)(p0) as Boolean
            16 -> (function as ScreenActionMapper)(p0) as Boolean
            17 -> (function as SaleLinkMapper)(p0) as Boolean
            else -> (function as ScreenActionMapper)(p0) as Boolean
        }
    }

    /**
     * Ignores kind and expects the StateCombiner to return a PayButtonClicked action.
     */
    override fun apply(p0: Any, p1: Any): Any {
        return (function as StateCombiner)(p0, p1) as go.ordering.ScreenAction.PayButtonClicked
    }
}
