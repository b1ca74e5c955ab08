/*
 * Handles a dialog button press for the product-list controller. Variant 0 closes the controller
 * by popping it from its router, and any other variant emits event 1010 with a Unit payload.
 */
package app.productlist.mapping;

import android.content.DialogInterface;

import com.jakewharton.rxrelay2.PublishRelay;

import go.productlist.GoProductListController;

import kotlin.Unit;

import com.bluelinelabs.conductor.Router;

import app.crypto.helpers.ProviderHelpers;

public final class ProductListDialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final GoProductListController controller;

    public ProductListDialogClickListener(GoProductListController goProductListController, int variant) {
        this.variant = variant;
        this.controller = goProductListController;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The pressed button index is never read, so the variant alone decides the action.
        switch (this.variant) {
            case 0:
                // Pops this controller itself from its router's back stack.
                Router router = this.controller.getRouter();
                router.popController(this.controller);
                break;
            default:
                PublishRelay publishRelay = this.controller.events;
                Unit unit = Unit.INSTANCE;
                // Dismiss variant 3 also sends 1010, so subscribers see the same event whether
                // this button was pressed or the dialog was dismissed that way.
                ProviderHelpers.emitIntegerUnitPair(1010, unit, publishRelay);
                break;
        }
    }
}
