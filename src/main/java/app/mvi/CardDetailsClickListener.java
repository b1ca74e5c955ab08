/*
 * Sends a click from a card details item to the epoxy controller's events relay as a Pair of an
 * integer code and Unit. The selector given at construction picks the code, so each button gets
 * its own listener instance sharing one controller.
 */
package app.mvi;

import android.view.View;

import kotlin.Pair;
import kotlin.Unit;

import ru.ralvodex.friendsclub.ui.card.mvi.carddetails.CardDetailsEpoxyController;

public final class CardDetailsClickListener implements View.OnClickListener {
    public CardDetailsClickListener(CardDetailsEpoxyController controller, int selector) {
        this.selector = selector;
        this.controller = controller;
    }

    @Override
    public final void onClick(View p) {
        // Selectors 0 to 4 send codes 4, 5, 1, 2 and 3, and any other selector sends 0. A new Pair
        // is built on every click.
        switch (selector) {
            case 0:
                controller.getEventsRelay().accept(new Pair<>(4, Unit.INSTANCE));
                return;
            case 1:
                controller.getEventsRelay().accept(new Pair<>(5, Unit.INSTANCE));
                return;
            case 2:
                controller.getEventsRelay().accept(new Pair<>(1, Unit.INSTANCE));
                return;
            case 3:
                controller.getEventsRelay().accept(new Pair<>(2, Unit.INSTANCE));
                return;
            case 4:
                controller.getEventsRelay().accept(new Pair<>(3, Unit.INSTANCE));
                return;
            default:
                controller.getEventsRelay().accept(new Pair<>(0, Unit.INSTANCE));
                return;
        }
    }

    public final int selector;
    public final CardDetailsEpoxyController controller;
}
