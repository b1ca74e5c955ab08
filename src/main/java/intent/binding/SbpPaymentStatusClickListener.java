/*
 * Emits click events for the SBP payment status screen onto its controller's events stream, each
 * an integer code paired with Unit.
 */
package intent.binding;

import android.view.View;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.payment.mvi.sbppaymentstatus.SbpPaymentStatusController;

public final class SbpPaymentStatusClickListener implements View.OnClickListener {
    public SbpPaymentStatusClickListener(SbpPaymentStatusController controller, int selector) {
        this.selector = selector;
        this.controller = controller;
    }

    @Override
    public final void onClick(View p) {
        // Selectors 0 and 1 both send code 1, so the receiver cannot tell them apart. Every other
        // selector sends 2.
        switch (selector) {
            case 0:
                ProviderHelpers.emitIntegerUnitPair(1,
                        Unit.INSTANCE, controller.events);
                return;
            case 1:
                ProviderHelpers.emitIntegerUnitPair(1,
                        Unit.INSTANCE, controller.events);
                return;
            default:
                ProviderHelpers.emitIntegerUnitPair(2,
                        Unit.INSTANCE, controller.events);
                return;
        }
    }

    public final int selector;
    public final SbpPaymentStatusController controller;
}
