/*
 * Turns a view click into code 1 paired with Unit, handed with the controller's events to
 * ProviderHelpers.emitIntegerUnitPair.
 */
package app.card.listeners2;

import android.view.View;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.success.ApplyTicketSuccessController;

public final class ApplyTicketSuccessClickListener implements View.OnClickListener {
    /**
     * The type only selects a branch in onClick, and both the 0 branch and the default pass code
     * 1, so every type value gives the same event.
     */
    public final int type;
    public final ApplyTicketSuccessController controller;

    public ApplyTicketSuccessClickListener(ApplyTicketSuccessController applyTicketSuccessController, int type) {
        this.type = type;
        this.controller = applyTicketSuccessController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ProviderHelpers.emitIntegerUnitPair(1, Unit.INSTANCE, this.controller.events);
                break;
            default:
                ProviderHelpers.emitIntegerUnitPair(1, Unit.INSTANCE, this.controller.events);
                break;
        }
    }
}
