/*
 * Turns a click into one event on the address search controller's relay, with the action int
 * picking the id: 0 sends 1, 1 sends 4, and any other value sends 2, each with Unit.INSTANCE as
 * payload.
 */
package app.ui.functions;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.AddressSearchController;

import app.relay.RelayEvents;

public final class AddressSearchClickListener implements View.OnClickListener {
    public final int action;
    public final AddressSearchController controller;

    public AddressSearchClickListener(AddressSearchController addressSearchController, int action) {
        this.action = action;
        this.controller = addressSearchController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PublishRelay relay;
        Integer eventId;
        Unit unit;
        // Each branch only picks the relay, id and payload, so a single emit call after the switch
        // serves all three cases.
        switch (this.action) {
            case 0:
                relay = this.controller.events;
                eventId = 1;
                unit = Unit.INSTANCE;
                break;
            case 1:
                relay = this.controller.events;
                eventId = 4;
                unit = Unit.INSTANCE;
                break;
            default:
                relay = this.controller.events;
                eventId = 2;
                unit = Unit.INSTANCE;
                break;
        }
        // Runs exactly once per click, whichever branch was taken.
        RelayEvents.emit(eventId, unit, relay);
    }
}
