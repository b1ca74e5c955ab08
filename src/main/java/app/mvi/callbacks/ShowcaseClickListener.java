/*
 * Translates a view click into an event on a ShowcaseController. The actionId fixed at
 * construction picks an integer code. That code is passed, with Unit.INSTANCE and the controller's
 * events, to ProviderHelpers.emitIntegerUnitPair, so one class serves several views by varying
 * only actionId.
 */
package app.mvi.callbacks;

import android.view.View;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.ShowcaseController;

public final class ShowcaseClickListener implements View.OnClickListener {
    // Selects which event this shared listener emits.
    public final int actionId;
    /**
     * Only its events field is used, and it is read at click time rather than captured at
     * construction.
     */
    public final ShowcaseController controller;

    public ShowcaseClickListener(ShowcaseController showcaseController, int actionId) {
        this.actionId = actionId;
        this.controller = showcaseController;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is never read. 0 emits 4, 1 emits 3 and 2 emits 9; any other actionId,
        // including a negative one, falls to 6.
        switch (this.actionId) {
            case 0:
                ProviderHelpers.emitIntegerUnitPair(4, Unit.INSTANCE, this.controller.events);
                return;
            case 1:
                ProviderHelpers.emitIntegerUnitPair(3, Unit.INSTANCE, this.controller.events);
                return;
            case 2:
                ProviderHelpers.emitIntegerUnitPair(9, Unit.INSTANCE, this.controller.events);
                return;
            default:
                ProviderHelpers.emitIntegerUnitPair(6, Unit.INSTANCE, this.controller.events);
                return;
        }
    }
}
