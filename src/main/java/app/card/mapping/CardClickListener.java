/*
 * Turns a view click into a Unit event on a card controller's relay. The event number is fixed by
 * the listener's id: 0 and 1 each have their own number, and every other id shares a third.
 */
package app.card.mapping;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;

import app.relay.RelayEvents;

import kotlin.Unit;

import ru.ralvodex.friendsclub.ui.card.mvi.card.CardController;

// Sends the event id of the clicked item to the controller's event relay.
public final class CardClickListener implements View.OnClickListener {
    public final int id;
    public final CardController controller;

    public CardClickListener(CardController cardController, int id) {
        this.id = id;
        this.controller = cardController;
    }

    @Override
    public final void onClick(View view) {
        // The relay is read on each click, not when the listener is built.
        PublishRelay relay = this.controller.events;
        switch (this.id) {
            case 0:
                // This is the same number as CardDismissListener id 0, so that dismissal and this
                // click reach the controller as the same event.
                RelayEvents.emit(572546, Unit.INSTANCE, relay);
                return;
            case 1:
                RelayEvents.emit(572543, Unit.INSTANCE, relay);
                return;
            default:
                RelayEvents.emit(572538, Unit.INSTANCE, relay);
                return;
        }
    }
}
