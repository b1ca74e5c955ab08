/*
 * Emits a product-list event when a dialog is dismissed. The variant chooses the code, the payload
 * is Unit, and the dialog passed in is never read.
 */
package app.productlist.mapping;

import android.content.DialogInterface;

import com.jakewharton.rxrelay2.PublishRelay;

import go.productlist.GoProductListController;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;

public final class ProductListDismissListener implements DialogInterface.OnDismissListener {
    public final int variant;
    public final GoProductListController controller;

    public ProductListDismissListener(GoProductListController goProductListController, int variant) {
        this.variant = variant;
        this.controller = goProductListController;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        PublishRelay publishRelay;
        Integer eventCode;
        Unit unit;
        // Variant 0 maps to 9913, 1 to 8803, 2 to 8802, 3 to 1010, 4 to 9910 and 5 to 1015. Any
        // other value maps to 9906.
        switch (this.variant) {
            case 0:
                publishRelay = this.controller.events;
                eventCode = 9913;
                unit = Unit.INSTANCE;
                break;
            case 1:
                publishRelay = this.controller.events;
                eventCode = 8803;
                unit = Unit.INSTANCE;
                break;
            case 2:
                publishRelay = this.controller.events;
                eventCode = 8802;
                unit = Unit.INSTANCE;
                break;
            case 3:
                publishRelay = this.controller.events;
                eventCode = 1010;
                unit = Unit.INSTANCE;
                break;
            case 4:
                publishRelay = this.controller.events;
                eventCode = 9910;
                unit = Unit.INSTANCE;
                break;
            case 5:
                publishRelay = this.controller.events;
                eventCode = 1015;
                unit = Unit.INSTANCE;
                break;
            default:
                publishRelay = this.controller.events;
                eventCode = 9906;
                unit = Unit.INSTANCE;
                break;
        }
        // Several of these codes also come from other product-list sources: 8803 matches
        // scroll-factory variant 0, 8802 click variant 6 and 9906 click variant 8. A subscriber
        // therefore cannot tell from the event which of those sources fired it.
        ProviderHelpers.emitIntegerUnitPair(eventCode, unit, publishRelay);
    }
}
