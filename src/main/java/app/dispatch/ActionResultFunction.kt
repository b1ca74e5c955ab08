/*
 * Wraps a one-argument Kotlin function as an RxJava Function so it can be passed to operators that
 * take one. apply always calls the delegate first; depending on variant it then either returns the
 * delegate's result or discards it and returns a fixed argument-free action.
 */
package app.dispatch

import com.selsalix.ui_scan_and_go.step_two.CardDeletionDialogDecline
import com.selsalix.ui_scan_and_go.step_two.ChangePaymentButtonState
import com.selsalix.ui_scan_and_go.step_two.CheckOrderStatus
import com.selsalix.ui_scan_and_go.step_two.GetBonusesAtStart
import com.selsalix.ui_scan_and_go.step_two.GetNewBucket
import com.selsalix.ui_scan_and_go.step_two.GoBackToPaymentMethods
import com.selsalix.ui_scan_and_go.step_two.GoToCouponScreen
import com.selsalix.ui_scan_and_go.step_two.GoToFirstStep
import com.selsalix.ui_scan_and_go.step_two.GoToDraneVan
import com.selsalix.ui_scan_and_go.step_two.GoToWebPage
import com.selsalix.ui_scan_and_go.step_two.PaymentMethodApproved
import com.selsalix.ui_scan_and_go.step_two.PaymentMethodChooserClicked
import com.selsalix.ui_scan_and_go.step_two.PaymentMethodsDialogDismissed
import com.selsalix.ui_scan_and_go.step_two.PurchaseClick
import io.reactivex.functions.Function

// Adapts a mapping function to an Rx Function; for singleton actions the delegate
// still runs but the action object itself is returned.
class ActionResultFunction(
    val delegate: (Any?) -> Any?,
    val variant: Int,
) : Function<Any?, Any?> {
    /**
     * Variants 3, 4, 7, 8, 9, 11, 15, 17, 18, 21, 23, 24 and 28 return their named action, and any
     * variant outside 0 to 28 returns GetBonusesAtStart; every other variant returns the
     * delegate's result as is. An exception from the delegate propagates before any replacement,
     * so no action comes out for that value.
     */
    override fun apply(value: Any): Any? =
        when (variant) {
            0    -> delegate(value)
            1    -> delegate(value)
            2    -> delegate(value)
            // Numbering is independent of ActionMapper: variant 3 gives GoToFirstStep here,
            // variant 6 does there. Variant 8 yields PurchaseClick whatever the delegate returns.
            3    -> delegate(value).let { _ -> GoToFirstStep }
            4    -> delegate(value).let { _ -> GoToWebPage }
            5    -> delegate(value)
            6    -> delegate(value)
            7    -> delegate(value).let { _ -> GoToDraneVan }
            8    -> delegate(value).let { _ -> PurchaseClick }
            9    -> delegate(value).let { _ -> PaymentMethodChooserClicked }
            10   -> delegate(value)
            11   -> delegate(value).let { _ -> PaymentMethodApproved }
            12   -> delegate(value)
            13   -> delegate(value)
            14   -> delegate(value)
            15   -> delegate(value).let { _ -> PaymentMethodsDialogDismissed }
            16   -> delegate(value)
            17   -> delegate(value).let { _ -> CardDeletionDialogDecline }
            18   -> delegate(value).let { _ -> ChangePaymentButtonState }
            19   -> delegate(value)
            20   -> delegate(value)
            21   -> delegate(value).let { _ -> GoBackToPaymentMethods }
            22   -> delegate(value)
            23   -> delegate(value).let { _ -> CheckOrderStatus }
            24   -> delegate(value).let { _ -> GoToCouponScreen }
            25   -> delegate(value)
            26   -> delegate(value)
            27   -> delegate(value)
            28   -> delegate(value).let { _ -> GetNewBucket }
            else -> delegate(value).let { _ -> GetBonusesAtStart }
        }
}
