/*
 * Translates clicks on product-card views into integer event codes on a GoProductCardController.
 * The actionId passed at construction picks the code, and ProviderHelpers.emitIntegerUnitPair
 * receives it with Unit.INSTANCE and the controller's events. Several actionIds share a code, so
 * the controller can tell events apart only by code, not by actionId.
 */
package app.ui.productcard;

import android.view.View;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.GoProductCardController;

public final class ProductCardClickListener implements View.OnClickListener {
    // Selects which event this shared listener emits.
    public final int actionId;
    public final GoProductCardController controller;

    public ProductCardClickListener(GoProductCardController goProductCardController, int actionId) {
        this.actionId = actionId;
        this.controller = goProductCardController;
    }

    @Override
    public final void onClick(View view) {
        // Sixteen cases plus a default map actionIds to codes. Each case returns right after a
        // single emit, so one click never produces two events.
        switch (this.actionId) {
            case 0:
                // actionId 0 and actionId 15 both emit 9903.
                ProviderHelpers.emitIntegerUnitPair(9903, Unit.INSTANCE, this.controller.events);
                return;
            // Cases 1 and 2 emit the same 8801, so views wired with these two ids look identical
            // to the controller.
            case 1:
                ProviderHelpers.emitIntegerUnitPair(8801, Unit.INSTANCE, this.controller.events);
                return;
            case 2:
                ProviderHelpers.emitIntegerUnitPair(8801, Unit.INSTANCE, this.controller.events);
                return;
            case 3:
                // 8802 is also what ProductCardDismissListener emits for its actionId 1.
                ProviderHelpers.emitIntegerUnitPair(8802, Unit.INSTANCE, this.controller.events);
                return;
            case 4:
                ProviderHelpers.emitIntegerUnitPair(5015, Unit.INSTANCE, this.controller.events);
                return;
            case 5:
                ProviderHelpers.emitIntegerUnitPair(9910, Unit.INSTANCE, this.controller.events);
                return;
            case 6:
                ProviderHelpers.emitIntegerUnitPair(5012, Unit.INSTANCE, this.controller.events);
                return;
            case 7:
                ProviderHelpers.emitIntegerUnitPair(5014, Unit.INSTANCE, this.controller.events);
                return;
            case 8:
                // 5006 matches ProductCardDismissListener's default code.
                ProviderHelpers.emitIntegerUnitPair(5006, Unit.INSTANCE, this.controller.events);
                return;
            case 9:
                // This is the same 5011 as the default branch, so actionId 9 and an unlisted value
                // such as 16 or -1 give the same event.
                ProviderHelpers.emitIntegerUnitPair(5011, Unit.INSTANCE, this.controller.events);
                return;
            case 10:
                ProviderHelpers.emitIntegerUnitPair(9911, Unit.INSTANCE, this.controller.events);
                return;
            case 11:
                ProviderHelpers.emitIntegerUnitPair(9904, Unit.INSTANCE, this.controller.events);
                return;
            case 12:
                ProviderHelpers.emitIntegerUnitPair(9902, Unit.INSTANCE, this.controller.events);
                return;
            case 13:
                ProviderHelpers.emitIntegerUnitPair(9908, Unit.INSTANCE, this.controller.events);
                return;
            case 14:
                ProviderHelpers.emitIntegerUnitPair(9909, Unit.INSTANCE, this.controller.events);
                return;
            case 15:
                ProviderHelpers.emitIntegerUnitPair(9903, Unit.INSTANCE, this.controller.events);
                return;
            default:
                ProviderHelpers.emitIntegerUnitPair(5011, Unit.INSTANCE, this.controller.events);
                return;
        }
    }
}
