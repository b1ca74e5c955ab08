/*
 * Turns a dialog button press into an event on a ShowcaseController. The code is chosen from the
 * actionId given at construction and sent with Unit.INSTANCE through
 * ProviderHelpers.emitIntegerUnitPair into the controller's events.
 */
package app.mvi.callbacks;

import android.content.DialogInterface;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.ShowcaseController;

public final class ShowcaseDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which event this shared listener emits.
    public final int actionId;
    public final ShowcaseController controller;

    public ShowcaseDialogClickListener(ShowcaseController showcaseController, int actionId) {
        this.actionId = actionId;
        this.controller = showcaseController;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The pressed-button index i is ignored and only actionId decides. 0 emits 7 and every
        // other value emits 8, the same code ShowcaseDismissListener sends for its actionId 0.
        switch (this.actionId) {
            case 0:
                ProviderHelpers.emitIntegerUnitPair(7, Unit.INSTANCE, this.controller.events);
                return;
            default:
                ProviderHelpers.emitIntegerUnitPair(8, Unit.INSTANCE, this.controller.events);
                return;
        }
    }
}
