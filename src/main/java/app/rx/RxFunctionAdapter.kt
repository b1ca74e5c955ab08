/*
 * Implements the one-argument Function, the three-argument Function3 and Predicate all at once,
 * and sends every call to the wrapped function after casting it to the type that kind expects. For
 * many kinds, the one-argument apply calls the wrapped function only for its effect and then
 * returns a fixed intent or action object, so the stream carries that constant rather than the
 * function's result. The three-argument apply ignores kind entirely. A kind paired with a function
 * of another type throws ClassCastException when it is called, not at construction.
 */
package app.rx

import app.card.listeners.ResultCombiner
import app.funding.ScreenActionMapper
import app.mvi.callbacks.ControllerAction
import app.productlist.mapping.ProductListIntentMapper
import app.productlist.mapping.ProductListStateReducer
import go.productlist.BarcodeSearchClicked
import go.productlist.CameraPermissionDialogDismissed
import go.productlist.CameraPermissionGranted
import go.productlist.ChangeAddress
import go.productlist.IncorrectAddressDialogDismiss
import go.productlist.LastPageRetryClicked
import go.productlist.MyAddressesClicked
import go.productlist.PickAddressBackButton
import go.productlist.PickAddressDialogDismissed
import go.productlist.SearchClicked
import go.productlist.SpecifyAddressDialogDismiss
import go.productlist.ToMuchProductsDialogDismissed
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.pelretra.ScreenAction

/**
 * Adapts a Kotlin function to the Rx functional interfaces; [kind] selects the mapping.
 */
class RxFunctionAdapter(
    val function: kotlin.Function<*>,
    val kind: Int
) : Predicate<Any>, Function3<Any, Any, Any, Any>, Function<Any, Any> {

    /**
     * The result is either the wrapped function's own return value or, in the block branches, a
     * constant returned after the call. Kinds not listed here, such as 0, 1, 3 and 27, fall to
     * else and are treated as ProductListIntentMapper.
     */
    override fun apply(t: Any): Any? =
        when (kind) {
            // Kinds 2 and 5 are identical: both pass ControllerAction's result through unchanged.
            2 -> (function as ControllerAction).invoke(t)
            4 -> (function as ScreenActionMapper).invoke(t)
            5 -> (function as ControllerAction).invoke(t)
            // The mapper's result is discarded. For example, kind 6 calls the mapper with t and
            // then returns ScreenAction.BackPressed whatever the mapper produced.
            6 -> { (function as ScreenActionMapper).invoke(t); ScreenAction.BackPressed }
            7 -> { (function as ScreenActionMapper).invoke(t); ScreenAction.InstructionButton }
            8 -> { (function as ScreenActionMapper).invoke(t); ScreenAction.ConfirmButton }
            9 -> (function as ScreenActionMapper).invoke(t)
            // Kinds 10 to 12 still run the screen mapper first, so anything it does happens before
            // the product-list constant is returned.
            10 -> { (function as ScreenActionMapper).invoke(t); LastPageRetryClicked }
            11 -> { (function as ScreenActionMapper).invoke(t); SearchClicked }
            12 -> { (function as ScreenActionMapper).invoke(t); BarcodeSearchClicked }
            13 -> { (function as ProductListIntentMapper).invoke(t); CameraPermissionGranted }
            14 -> { (function as ProductListIntentMapper).invoke(t); CameraPermissionDialogDismissed }
            15 -> (function as ProductListIntentMapper).invoke(t)
            16 -> (function as ProductListIntentMapper).invoke(t)
            17 -> { (function as ProductListIntentMapper).invoke(t); ToMuchProductsDialogDismissed }
            18 -> { (function as ScreenActionMapper).invoke(t); PickAddressBackButton }
            19 -> { (function as ProductListIntentMapper).invoke(t); IncorrectAddressDialogDismiss }
            20 -> { (function as ProductListIntentMapper).invoke(t); ChangeAddress }
            21 -> (function as ProductListIntentMapper).invoke(t)
            22 -> { (function as ProductListIntentMapper).invoke(t); PickAddressDialogDismissed }
            23 -> (function as ProductListIntentMapper).invoke(t)
            // This is the only one-argument branch that casts to ProductListStateReducer.
            24 -> (function as ProductListStateReducer).invoke(t)
            25 -> { (function as ProductListIntentMapper).invoke(t); MyAddressesClicked }
            26 -> { (function as ProductListIntentMapper).invoke(t); SpecifyAddressDialogDismiss }
            // This branch is identical to else, so kind 28 behaves exactly like any unlisted kind.
            28 -> (function as ProductListIntentMapper).invoke(t)
            else -> (function as ProductListIntentMapper).invoke(t)
        }

    /**
     * Any instance used as a Function3 must wrap a ResultCombiner, whatever its kind.
     */
    override fun apply(t1: Any, t2: Any, t3: Any): Any =
        (function as ResultCombiner).invoke(t1, t2, t3)

    /**
     * The wrapped function's return value is cast to Boolean, so for filtering it must return a
     * non-null Boolean or the cast throws.
     */
    override fun test(t: Any): Boolean =
        when (kind) {
            // Only kinds 0 and 3 use ScreenActionMapper; every other kind is treated as
            // ProductListIntentMapper.
            0 -> (function as ScreenActionMapper).invoke(t) as Boolean
            3 -> (function as ScreenActionMapper).invoke(t) as Boolean
            else -> (function as ProductListIntentMapper).invoke(t) as Boolean
        }
}
