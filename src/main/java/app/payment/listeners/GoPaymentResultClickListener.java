/*
 * Turns a view click into an integer code paired with Unit and hands it, with the
 * GoPaymentResultController's events, to ProviderHelpers.emitIntegerUnitPair. The type fixed at
 * construction picks one of three codes.
 */
package app.payment.listeners;

import android.view.View;

import go.GoPaymentResultController;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;

public final class GoPaymentResultClickListener implements View.OnClickListener {
    public final int type;
    public final GoPaymentResultController controller;

    public GoPaymentResultClickListener(GoPaymentResultController goPaymentResultController, int type) {
        this.type = type;
        this.controller = goPaymentResultController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 sends code 1 and type 1 sends code 3; any other value falls to the default, so a
        // listener built with type 7 sends code 2.
        switch (this.type) {
            case 0:
                ProviderHelpers.emitIntegerUnitPair(1, Unit.INSTANCE, this.controller.events);
                break;
            case 1:
                ProviderHelpers.emitIntegerUnitPair(3, Unit.INSTANCE, this.controller.events);
                break;
            default:
                ProviderHelpers.emitIntegerUnitPair(2, Unit.INSTANCE, this.controller.events);
                break;
        }
    }
}
