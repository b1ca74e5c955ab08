/*
 * Turns a click into event code 4 for index 0, or 5 for any other index, on
 * ScanGoWebPayController's events. The code goes with Unit.INSTANCE to
 * RelayEvents.emitIntegerUnitPair. The clicked view is not read, and the controller's events
 * stream is read at click time.
 */
package ui.scango.webpay;

import android.view.View;

import com.selsalix.ui_scan_and_go.webpay.ScanGoWebPayController;

import app.relay.RelayEvents;

import kotlin.Unit;

public final class ScanGoWebPayClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final ScanGoWebPayController controller;

    public ScanGoWebPayClickListener(ScanGoWebPayController controller, int index) {
        this.caseIndex = index;
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        Integer event;
        Unit unit;
        switch(caseIndex) {
            case 0:
                event = 4;
                unit = Unit.INSTANCE;
                RelayEvents.emitIntegerUnitPair(event, unit, controller.events);
                break;
            // Any index other than 0, negative included, emits 5.
            default:
                event = 5;
                unit = Unit.INSTANCE;
                RelayEvents.emitIntegerUnitPair(event, unit, controller.events);
                break;
        }
    }
}
