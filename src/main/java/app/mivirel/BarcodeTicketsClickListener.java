/*
 * A click listener that turns a tap into an event on the CardBarcodeTicketsController's event
 * relay by pairing a controller event constant with Unit. Index 0 sends the additional-button
 * event, and any other index sends the play-games event.
 */
package app.mivirel;

import android.view.View;

import kotlin.Pair;
import kotlin.Unit;

import ru.ralvodex.friendsclub.ui.card.mvi.tickets.list.CardBarcodeTicketsController;

public final class BarcodeTicketsClickListener implements View.OnClickListener {

    public BarcodeTicketsClickListener(CardBarcodeTicketsController controller, int index) {
        super();
        this.controller = controller;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                // The clicked view is not read; only the index decides which event is sent.
                controller.getEventRelay().accept(new Pair<>(CardBarcodeTicketsController.EVENT_ADDITIONAL_BUTTON_CLICK, Unit.INSTANCE));
                return;
            default:
                controller.getEventRelay().accept(new Pair<>(CardBarcodeTicketsController.EVENT_PLAY_GAMES_CLICK, Unit.INSTANCE));
                return;
        }
    }

    public final CardBarcodeTicketsController controller;
    public final int index;
}
