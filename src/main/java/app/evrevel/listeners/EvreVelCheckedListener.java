/*
 * Forwards a compound button's checked-state changes to the controller's event relay as a pair of
 * event code and new checked value.
 */
package app.evrevel.listeners;

import android.widget.CompoundButton;

import com.jakewharton.rxrelay2.PublishRelay;

import go.evrevel.GoEvreVelController;
import kotlin.Pair;


public final class EvreVelCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int variant;
    public final GoEvreVelController controller;

    public EvreVelCheckedListener(GoEvreVelController goEvreVelController, int variant) {
        this.variant = variant;
        this.controller = goEvreVelController;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PublishRelay publishRelay;
        Integer eventCode;
        // Both branches, variant 0 and any other value, pick the same relay and code 1006, so the
        // variant does not change what is sent.
        switch (this.variant) {
            case 0:
                publishRelay = this.controller.events;
                eventCode = 1006;
                break;
            default:
                publishRelay = this.controller.events;
                eventCode = 1006;
                break;
        }
        // The payload is the new state, so switching the button on emits (1006, true).
        publishRelay.accept(new Pair<>(eventCode, Boolean.valueOf(isChecked)));
    }
}
