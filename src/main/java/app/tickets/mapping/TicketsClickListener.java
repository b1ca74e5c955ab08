/*
 * Maps clicks on ticket-page views to integer event codes on a TicketController. The actionId
 * given at construction selects the code, which ProviderHelpers.emitIntegerUnitPair receives
 * together with Unit.INSTANCE and the controller's events. The clicked view itself is never read.
 */
package app.tickets.mapping;

import android.view.View;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.TicketController;

public final class TicketsClickListener implements View.OnClickListener {
    // Selects which event this shared listener emits.
    public final int actionId;
    public final TicketController controller;

    public TicketsClickListener(TicketController ticketController, int actionId) {
        this.actionId = actionId;
        this.controller = ticketController;
    }

    @Override
    public final void onClick(View view) {
        // 0 emits 1, 1 emits 13, 2 emits 4 and 3 emits 2; any other value, such as 5 or -1, falls
        // to 17. These numbers go to TicketController's events, not to the ShowcaseController
        // streams the showcase listeners feed.
        switch (this.actionId) {
            case 0:
                ProviderHelpers.emitIntegerUnitPair(1, Unit.INSTANCE, this.controller.events);
                return;
            case 1:
                ProviderHelpers.emitIntegerUnitPair(13, Unit.INSTANCE, this.controller.events);
                return;
            case 2:
                ProviderHelpers.emitIntegerUnitPair(4, Unit.INSTANCE, this.controller.events);
                return;
            case 3:
                ProviderHelpers.emitIntegerUnitPair(2, Unit.INSTANCE, this.controller.events);
                return;
            default:
                ProviderHelpers.emitIntegerUnitPair(17, Unit.INSTANCE, this.controller.events);
                return;
        }
    }
}
