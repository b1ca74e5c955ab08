/*
 * Turns a value emitted upstream into a screen action, a scanner intent, an order action or a
 * plain check, with the conversion chosen by the integer kind fixed at construction. Each branch
 * casts its input to the type it expects, so a value of the wrong type throws ClassCastException.
 * Unit inputs are dropped and replaced by a singleton intent. LceState inputs are re-typed through
 * asLceState and wrapped. Throwable inputs become error states. FunctionDispatcher invokes
 * instances of this class and then often replaces or re-casts their result.
 */
package app.mvi.wiring

import com.selsalix.ui_price_checker.shop_scan.BackDropCanceled
import com.selsalix.ui_price_checker.shop_scan.BackPressed
import com.selsalix.ui_price_checker.shop_scan.CheckingIsDraneVanExist
import com.selsalix.ui_price_checker.shop_scan.ErrorShown
import com.selsalix.ui_price_checker.shop_scan.FoundProductShown
import com.selsalix.ui_price_checker.shop_scan.GetManualEnterEnabled
import com.selsalix.ui_price_checker.shop_scan.GoHomePressed
import com.selsalix.ui_price_checker.shop_scan.GoToFirstStep
import com.selsalix.ui_price_checker.shop_scan.GoToDraneVan
import com.selsalix.ui_price_checker.shop_scan.GoToScanWithExistDraneVan
import com.selsalix.ui_price_checker.shop_scan.InitialStateSetToProduct
import com.selsalix.ui_price_checker.shop_scan.ReturnToGeolocation
import com.selsalix.ui_price_checker.shop_scan.ReturnToMainScreen
import com.selsalix.ui_price_checker.shop_scan.ScannerKey
import com.galnedex.wallet.domain.forms.EditText

import kotlin.sequences.Sequence

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.wallet.BindingBank
import ru.ralvodex.friendsclub.domain.shop.go.Action
import ru.ralvodex.friendsclub.ui.wallet.mvi.main.ScreenAction

// The state's type arguments are erased; the receiving constructor decides them.
@Suppress("UNCHECKED_CAST")
private fun <T> asLceState(state: Any?): T = state as T

/** Maps an emitted value to the screen action or result selected by [kind]. */
class ActionMapper(private val kind: Int) : Function1<Any?, Any?> {
    /**
     * Any kind outside 0..28, negatives included, falls to the else branch and is treated as an
     * orders LCE state.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> ScreenAction.BindingInProgress((p1 as BindingBank))
        // The Unit cast makes any other emission throw, and the value itself is discarded. For
        // example, kind 1 given Unit returns AccountBindingNotificationDismissed.
        1 -> (p1 as Unit).let { ScreenAction.AccountBindingNotificationDismissed }
        2 -> (p1 as Unit).let { ScreenAction.Refresh }
        3 -> (p1 as Unit).let { ScreenAction.GoShopClicked }
        // The star-projected cast checks only that p1 is some LceState. asLceState then hands it
        // to the constructor with whatever type arguments that constructor declares, so the
        // content type is never checked.
        4 -> CheckingIsDraneVanExist(asLceState(p1 as LceState<*>))
        5 -> (p1 as Unit).let { BackDropCanceled }
        6 -> (p1 as Unit).let { ReturnToMainScreen }
        7 -> (p1 as Unit).let { GoHomePressed }
        8 -> (p1 as Unit).let { ErrorShown }
        9 -> (p1 as Unit).let { FoundProductShown }
        10 -> GetManualEnterEnabled(asLceState(p1 as LceState<*>))
        11 -> GoToFirstStep(p1 as String)
        12 -> (p1 as Unit).let { GoToDraneVan }
        13 -> (p1 as Unit).let { ReturnToGeolocation }
        14 -> (p1 as Unit).let { BackPressed }
        15 -> (p1 as Unit).let { GoToScanWithExistDraneVan }
        16 -> p1 as String == null
        17 -> p1 as String == null
        18 -> InitialStateSetToProduct(p1 as ScannerKey)
        // Returns an iterator over the sequence rather than a value, so the sequence is walked
        // only as the caller consumes it.
        19 -> (p1 as Sequence<*>).iterator()
        // Identity mapping: the value passes through unchanged, null included.
        20 -> p1
        // Class.isInstance returns false for null instead of throwing. Kinds 20, 21 and 22 are the
        // only branches that accept null without an exception.
        21 -> EditText::class.java.isInstance(p1)
        22 -> p1 == null
        23 -> Action.FetchOrderState(asLceState(p1 as LceState<*>))
        24 -> Action.OrderPayed(asLceState(p1 as LceState<*>))
        25 -> Action.CloneOrderState(asLceState(p1 as LceState<*>))
        // Here the emitted value must be a Throwable. It is wrapped by LceStateGeneric.error, with
        // null as the second argument, into the cancel-order state.
        26 -> Action.CancelOrderState(p1.let { LceStateGeneric.error(it as Throwable, null) })
        27 -> Action.PaymentMethodsState(asLceState(p1 as LceState<*>))
        28 -> Action.NextPageLoadingStateUpdate(p1.let { LceStateGeneric.error(it as Throwable, null) })
        else -> Action.OrdersState(asLceState(p1 as LceState<*>))
    }
}
