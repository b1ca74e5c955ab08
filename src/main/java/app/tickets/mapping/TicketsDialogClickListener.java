/*
 * Sends a TicketController event when a dialog button is pressed. The code is picked by the
 * actionId fixed at construction and emitted with Unit.INSTANCE through
 * ProviderHelpers.emitIntegerUnitPair.
 */
package app.tickets.mapping;

import android.content.DialogInterface;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.TicketController;

public final class TicketsDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which event this shared listener emits.
    public final int actionId;
    public final TicketController controller;

    public TicketsDialogClickListener(TicketController ticketController, int actionId) {
        this.actionId = actionId;
        this.controller = ticketController;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The which-button argument i is ignored. 0 emits 14, 1 emits 15, 2 emits 8 and any other
        // value emits 9. TicketsDismissListener also sends 15 for its actionId 1, so pressing and
        // dismissing can reach the controller as the same code.
        switch (this.actionId) {
            case 0:
                ProviderHelpers.emitIntegerUnitPair(14, Unit.INSTANCE, this.controller.events);
                return;
            case 1:
                ProviderHelpers.emitIntegerUnitPair(15, Unit.INSTANCE, this.controller.events);
                return;
            case 2:
                ProviderHelpers.emitIntegerUnitPair(8, Unit.INSTANCE, this.controller.events);
                return;
            default:
                ProviderHelpers.emitIntegerUnitPair(9, Unit.INSTANCE, this.controller.events);
                return;
        }
    }
}
