/*
 * Bridges Kotlin function objects into RxJava operators, so one instance can act as a Function for
 * map or flatMap, a Predicate for filter, or a BiFunction that combines two values. Each method
 * casts target to the concrete class its branch needs and often casts the result to the type that
 * downstream operators expect, so target and kind must be chosen together. Branches written with
 * let still run the target but emit a fixed action in place of its result.
 */
package app.mvi.mapping

import app.actionfactory.ActionCreator
import app.card.bonuses.LceStateMapper
import app.card.bonuses.ScreenActionMapper
import app.mapping4.ConfigurableMapper
import app.mvi.intent.ActionMapper
import app.shop.products.ProductListFunction
import com.selsalix.ui_scan_and_go.payment_result.success.GoBack
import com.selsalix.ui_scan_and_go.payment_result.success.GoToHistory
import com.selsalix.ui_scan_and_go.payment_result.success.GoToMore
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListParams
import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.ScreenAction

/** Adapts a wrapped Kotlin function to RxJava interfaces; [kind] selects how its result is used. */
class ActionDispatcher(val target: kotlin.Function<*>, val kind: Int) : Function<Any, Any>, Predicate<Any>, BiFunction<Any, Any, Any?> {
    /**
     * Requires target to be an ActionCreator whose two-argument result is a DialogCodeInput; any
     * other target or result throws a ClassCastException.
     */
    override fun apply(param1: Any, param2: Any): Any = (target as ActionCreator).invoke(param1, param2) as ScreenAction.DialogCodeInput

    /**
     * Kinds 23 and 24 are not listed, so they fall to the else branch along with every other
     * unlisted value.
     */
    override fun apply(p1: Any): Any = when (kind) {
        0 -> (target as ActionMapper).invoke(p1).let { GoBack }
        1 -> (target as ActionMapper).invoke(p1).let { GoToHistory }
        2 -> (target as ActionMapper).invoke(p1).let { GoToMore }
        // Kinds 3 to 5 each forward ProductListParams to the target and return its result as an
        // ObservableSource, suited to flatMap.
        3 -> (target as ProductListFunction).invoke(p1 as ProductListParams) as ObservableSource<*>
        4 -> (target as ProductListFunction).invoke(p1 as ProductListParams) as ObservableSource<*>
        5 -> (target as ProductListFunction).invoke(p1 as ProductListParams) as ObservableSource<*>
        6 -> (target as ConfigurableMapper).invoke(p1) as SingleSource<*>
        // Kinds 7, 8, 10 and 12 need an LceStateMapper, and its result must still be an LceState.
        7 -> (target as LceStateMapper).invoke(p1 as LceState<*>) as LceState<*>
        8 -> (target as LceStateMapper).invoke(p1 as LceState<*>) as LceState<*>
        9 -> (target as ActionMapper).invoke(p1) as ScreenAction.ResendCodeState
        10 -> (target as LceStateMapper).invoke(p1 as LceState<*>) as LceState<*>
        11 -> (target as ActionMapper).invoke(p1) as ScreenAction.ConfirmTransferState
        12 -> (target as LceStateMapper).invoke(p1 as LceState<*>) as LceState<*>
        13 -> (target as ActionMapper).invoke(p1).let { ScreenAction.ConfirmButtonPressed }
        14 -> (target as ScreenActionMapper).invoke(p1).let { ScreenAction.BackPressed }
        15 -> (target as ScreenActionMapper).invoke(p1).let { ScreenAction.DialogDismissed }
        16 -> (target as ScreenActionMapper).invoke(p1).let { ScreenAction.DialogConfirmButtonPressed }
        17 -> (target as ActionMapper).invoke(p1) as ScreenAction.UpdateProfileState
        18 -> (target as ScreenActionMapper).invoke(p1).let { ScreenAction.DialogAdditionalButtonPressed }
        19 -> (target as ScreenActionMapper).invoke(p1).let { ScreenAction.DialogBackPressed }
        20 -> (target as ScreenActionMapper).invoke(p1) as ScreenAction.TransfersState
        21 -> (target as ScreenActionMapper).invoke(p1) as ScreenAction.DialogNumberChanged
        22 -> (target as ScreenActionMapper).invoke(p1) as ScreenAction.DialogNumberTabChanged
        25 -> (target as ScreenActionMapper).invoke(p1).let { ScreenAction.DialogDigitRemoved }
        26 -> (target as ScreenActionMapper).invoke(p1).let { ScreenAction.DialogSmsResend }
        // Succeeds only if the target's kind returns an Observable, as ScreenActionMapper kind 11
        // does with its countdown.
        27 -> (target as ScreenActionMapper).invoke(p1) as ObservableSource<*>
        28 -> (target as ScreenActionMapper).invoke(p1) as ScreenAction.UpdateSmsTimeoutState
        else -> (target as ScreenActionMapper).invoke(p1) as ScreenAction.PhoneNumberPicked
    }

    /**
     * Works only with a target whose kind yields a Boolean, such as ScreenActionMapper kinds 8 or
     * 20, so filter passes only states that carry content.
     */
    override fun test(p1: Any): Boolean = (target as ScreenActionMapper).invoke(p1) as Boolean
}
