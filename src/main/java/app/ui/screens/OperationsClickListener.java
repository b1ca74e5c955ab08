/*
 * A click listener that forwards a click to the operations controller's events as an integer code
 * with Unit, chosen by variant. Variant 0 gives 1001, variant 1 gives 1003 and any other value
 * gives 1002. The clicked view is not used.
 */
package app.ui.screens;

import android.view.View;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.OperationsController;

public final class OperationsClickListener implements View.OnClickListener {
    public final int variant;
    public final OperationsController controller;

    public OperationsClickListener(OperationsController operationsController, int variant) {
        this.variant = variant;
        this.controller = operationsController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The codes do not follow the variant order. Variant 2, or any value other than 0 and 1,
        // lands in default and sends 1002, which sits between the codes of variants 0 and 1.
        switch (this.variant) {
            case 0:
                ProviderHelpers.emitIntegerUnitPair(1001, Unit.INSTANCE, this.controller.events);
                return;
            case 1:
                ProviderHelpers.emitIntegerUnitPair(1003, Unit.INSTANCE, this.controller.events);
                return;
            default:
                ProviderHelpers.emitIntegerUnitPair(1002, Unit.INSTANCE, this.controller.events);
                return;
        }
    }
}
