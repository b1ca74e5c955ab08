/*
 * Turns a click on the payment success screen into a call to ProviderHelpers.emitIntegerUnitPair
 * with the controller's events, Unit and a code picked by the kind given at construction.
 */
package app.mvi.mapping;

import android.view.View;

import com.selsalix.ui_scan_and_go.payment_result.success.SuccessPayController;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;

public final class SuccessPayClickListener implements View.OnClickListener {
    public final SuccessPayController controller;
    public final int kind;

    public SuccessPayClickListener(SuccessPayController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind){
            case 0:
                ProviderHelpers.emitIntegerUnitPair(2, Unit.INSTANCE, controller.events);
                break;
            // Kind 1 and the default branch pass the same code, 3, so only kind 0 differs, sending
            // 2.
            case 1:
                ProviderHelpers.emitIntegerUnitPair(3, Unit.INSTANCE, controller.events);
                break;
            default:
                ProviderHelpers.emitIntegerUnitPair(3, Unit.INSTANCE, controller.events);
                break;
        }
    }
}
