/*
 * Emits a TicketController event when a dialog is dismissed. The construction-time actionId is
 * mapped to an integer code, which ProviderHelpers.emitIntegerUnitPair receives with Unit.INSTANCE
 * and the controller's events.
 */
package app.tickets.mapping;

import android.content.DialogInterface;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.TicketController;

public final class TicketsDismissListener implements DialogInterface.OnDismissListener {
    // Selects which event this shared listener emits.
    public final int actionId;
    public final TicketController controller;

    public TicketsDismissListener(TicketController ticketController, int actionId) {
        this.actionId = actionId;
        this.controller = ticketController;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // 0 emits 11, 1 emits 15, 2 emits 6, 3 emits 18 and 4 emits 9. Any other value emits 11
        // again, so actionId 0 and an out-of-range value such as 5 behave the same. Code 9 here
        // matches the default of TicketsDialogClickListener.
        switch (this.actionId) {
            case 0:
                ProviderHelpers.emitIntegerUnitPair(11, Unit.INSTANCE, this.controller.events);
                return;
            case 1:
                ProviderHelpers.emitIntegerUnitPair(15, Unit.INSTANCE, this.controller.events);
                return;
            case 2:
                ProviderHelpers.emitIntegerUnitPair(6, Unit.INSTANCE, this.controller.events);
                return;
            case 3:
                ProviderHelpers.emitIntegerUnitPair(18, Unit.INSTANCE, this.controller.events);
                return;
            case 4:
                ProviderHelpers.emitIntegerUnitPair(9, Unit.INSTANCE, this.controller.events);
                return;
            default:
                ProviderHelpers.emitIntegerUnitPair(11, Unit.INSTANCE, this.controller.events);
                return;
        }
    }
}
