/*
 * Sends a clicked payment method to the controller's events as a coded pair, then sends a second,
 * fixed code paired with Unit.
 */
package app.dispatch

import app.crypto.helpers.ProviderHelpers
import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanController
import com.selsalix.ui_scan_and_go.step_two.models.PaymentMethodUi

internal class PaymentMethodClickHandler(
    val controller: SecondStepDraneVanController,
    val variant: Int,
) : (PaymentMethodUi) -> Unit {
    override fun invoke(methodUi: PaymentMethodUi): Unit {
        // Variant 0 sends code 10029 and every other variant 10031; both then send 10036, always
        // after the method pair.
        if (variant == 0) {
            controller.events.accept(10029 to methodUi)
            ProviderHelpers.emitIntegerUnitPair(10036, Unit, controller.events)
        } else {
            controller.events.accept(10031 to methodUi)
            ProviderHelpers.emitIntegerUnitPair(10036, Unit, controller.events)
        }
    }
}
