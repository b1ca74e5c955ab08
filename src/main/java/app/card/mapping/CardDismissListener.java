/*
 * Turns a dialog dismissal into a Unit event on a card controller's relay. Id 0 has its own
 * number, and any other id shares a second one.
 */
package app.card.mapping;

import android.content.DialogInterface;

import com.jakewharton.rxrelay2.PublishRelay;

import app.relay.RelayEvents;

import kotlin.Unit;

import ru.ralvodex.friendsclub.ui.card.mvi.card.CardController;

// Sends the event id of the dismissed dialog to the controller's event relay.
public final class CardDismissListener implements DialogInterface.OnDismissListener {
    public final int id;
    public final CardController controller;

    public CardDismissListener(CardController cardController, int id) {
        this.id = id;
        this.controller = cardController;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        PublishRelay relay = this.controller.events;
        switch (this.id) {
            case 0:
                // This matches CardClickListener id 0, so the controller cannot tell this
                // dismissal from that click.
                RelayEvents.emit(572546, Unit.INSTANCE, relay);
                return;
            default:
                RelayEvents.emit(572544, Unit.INSTANCE, relay);
                return;
        }
    }
}
