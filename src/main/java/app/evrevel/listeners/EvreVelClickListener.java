/*
 * Turns view clicks into events on the controller's relay. The variant fixed at construction picks
 * the event code, and the payload is always Unit.
 */
package app.evrevel.listeners;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;

import go.evrevel.GoEvreVelController;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;

public final class EvreVelClickListener implements View.OnClickListener {
    public final int variant;
    public final GoEvreVelController controller;

    public EvreVelClickListener(GoEvreVelController goEvreVelController, int variant) {
        this.variant = variant;
        this.controller = goEvreVelController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PublishRelay publishRelay;
        Integer eventCode;
        Unit unit;
        // Variant 0 maps to 1001, 1 to 1005 and 2 to 1002. Any other value, including an
        // out-of-range one, falls to 1003 rather than failing.
        switch (this.variant) {
            case 0:
                publishRelay = this.controller.events;
                eventCode = 1001;
                unit = Unit.INSTANCE;
                break;
            case 1:
                publishRelay = this.controller.events;
                eventCode = 1005;
                unit = Unit.INSTANCE;
                break;
            case 2:
                publishRelay = this.controller.events;
                eventCode = 1002;
                unit = Unit.INSTANCE;
                break;
            default:
                publishRelay = this.controller.events;
                eventCode = 1003;
                unit = Unit.INSTANCE;
                break;
        }
        // EvreVelCheckedListener uses 1006 with a Boolean payload, so these Unit-carrying codes
        // stay apart from it.
        ProviderHelpers.emitIntegerUnitPair(eventCode, unit, publishRelay);
    }
}
