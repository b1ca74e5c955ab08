/*
 * Turns a click on one of the funding screen's controls into an integer code that is sent through
 * ProviderHelpers, with Unit, to the controller's events. Kind, fixed at construction, picks the
 * code.
 */
package app.funding;

import android.view.View;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding.FundingController;

public final class FundingAmountClickListener implements View.OnClickListener {
    public final FundingController controller;
    public final int kind;

    public FundingAmountClickListener(FundingController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        // Codes do not follow kind in order: kind 0 sends 5001 and kind 1 sends 5000, while 2 and
        // 3 send 5002 and 5003. Every other kind, such as 4 or -1, sends 5004.
        switch (kind) {
            case 0:
                ProviderHelpers.emitIntegerUnitPair(5001, Unit.INSTANCE, controller.events);
                return;
            case 1:
                ProviderHelpers.emitIntegerUnitPair(5000, Unit.INSTANCE, controller.events);
                return;
            case 2:
                ProviderHelpers.emitIntegerUnitPair(5002, Unit.INSTANCE, controller.events);
                return;
            case 3:
                ProviderHelpers.emitIntegerUnitPair(5003, Unit.INSTANCE, controller.events);
                return;
            default:
                ProviderHelpers.emitIntegerUnitPair(5004, Unit.INSTANCE, controller.events);
                return;
        }
    }
}
