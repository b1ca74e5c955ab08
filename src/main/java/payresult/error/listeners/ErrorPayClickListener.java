/*
 * Click listener for the payment error view. It sends event code 2 with Unit to the controller's
 * events through ProviderHelpers.emitIntegerUnitPair.
 */
package payresult.error.listeners;

import android.view.View;

import com.selsalix.ui_scan_and_go.payment_result.error.ErrorPayController;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;

public final class ErrorPayClickListener implements View.OnClickListener {
    public final int action;
    public final ErrorPayController controller;

    public ErrorPayClickListener(ErrorPayController errorPayController, int action) {
        this.action = action;
        this.controller = errorPayController;
    }

    @Override
    public final void onClick(View view) {
        // Case 0 and the default emit the same code 2, so the stored action never changes the
        // outcome.
        switch (this.action) {
            case 0:
                ProviderHelpers.emitIntegerUnitPair(2, Unit.INSTANCE, this.controller.events);
                return;
            default:
                ProviderHelpers.emitIntegerUnitPair(2, Unit.INSTANCE, this.controller.events);
                return;
        }
    }
}
