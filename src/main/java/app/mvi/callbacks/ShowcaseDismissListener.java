/*
 * Converts a dialog dismissal into an event on a ShowcaseController. The construction-time
 * actionId is mapped to an integer code, which goes with Unit.INSTANCE and the controller's events
 * to ProviderHelpers.emitIntegerUnitPair.
 */
package app.mvi.callbacks;

import android.content.DialogInterface;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.ShowcaseController;

public final class ShowcaseDismissListener implements DialogInterface.OnDismissListener {
    // Selects which event this shared listener emits.
    public final int actionId;
    public final ShowcaseController controller;

    public ShowcaseDismissListener(ShowcaseController showcaseController, int actionId) {
        this.actionId = actionId;
        this.controller = showcaseController;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The dismissed DialogInterface is not consulted. 0 emits 8, 1 emits 10 and anything else
        // emits 5; for example, actionId 7 falls through to 5.
        switch (this.actionId) {
            case 0:
                ProviderHelpers.emitIntegerUnitPair(8, Unit.INSTANCE, this.controller.events);
                return;
            case 1:
                ProviderHelpers.emitIntegerUnitPair(10, Unit.INSTANCE, this.controller.events);
                return;
            default:
                ProviderHelpers.emitIntegerUnitPair(5, Unit.INSTANCE, this.controller.events);
                return;
        }
    }
}
