/*
 * Forwards a click in the new agreement flow to the AgreementNewFlowController as event 1001, 1002
 * or 1003. The code is chosen by num and emitted with a Unit payload onto the controller's events
 * relay.
 */
package ui.wallet.agreement;

import android.view.View;

import kotlin.Unit;

import app.relay.RelayEvents;

import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.agreement_new_flow.AgreementNewFlowController;

public final class AgreementClickListener implements View.OnClickListener {
    // Selects which event the click emits
    public final int num;
    public final AgreementNewFlowController controller;

    public AgreementClickListener(AgreementNewFlowController agreementNewFlowController, int n) {
        num = n;
        controller = agreementNewFlowController;
    }

    @Override
    public final void onClick(View it) {
        switch (num) {
            case 0:
                RelayEvents.emit(1001, Unit.INSTANCE, controller.events);
                break;
            case 1:
                RelayEvents.emit(1002, Unit.INSTANCE, controller.events);
                break;
            // Any num other than 0 or 1 emits 1003.
            default:
                RelayEvents.emit(1003, Unit.INSTANCE, controller.events);
                break;
        }
    }
}
