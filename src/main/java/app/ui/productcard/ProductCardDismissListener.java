/*
 * Emits a GoProductCardController event when a dialog is dismissed. The code is chosen from the
 * construction-time actionId and sent with Unit.INSTANCE through
 * ProviderHelpers.emitIntegerUnitPair into the controller's events.
 */
package app.ui.productcard;

import android.content.DialogInterface;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.GoProductCardController;

public final class ProductCardDismissListener implements DialogInterface.OnDismissListener {
    // Selects which event this shared listener emits.
    public final int actionId;
    public final GoProductCardController controller;

    public ProductCardDismissListener(GoProductCardController goProductCardController, int actionId) {
        this.actionId = actionId;
        this.controller = goProductCardController;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // 0 emits 8803, 1 emits 8802, 2 emits 5010, 3 emits 5013, and any other value emits 5006.
        // ProductCardClickListener also emits 8802 and 5006, for its actionIds 3 and 8, so a click
        // and a dismissal can reach the controller as the same event.
        switch (this.actionId) {
            case 0:
                ProviderHelpers.emitIntegerUnitPair(8803, Unit.INSTANCE, this.controller.events);
                return;
            case 1:
                ProviderHelpers.emitIntegerUnitPair(8802, Unit.INSTANCE, this.controller.events);
                return;
            case 2:
                ProviderHelpers.emitIntegerUnitPair(5010, Unit.INSTANCE, this.controller.events);
                return;
            case 3:
                ProviderHelpers.emitIntegerUnitPair(5013, Unit.INSTANCE, this.controller.events);
                return;
            default:
                ProviderHelpers.emitIntegerUnitPair(5006, Unit.INSTANCE, this.controller.events);
                return;
        }
    }
}
