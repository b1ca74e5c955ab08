/*
 * Translates clicks on product-list views into events on the controller's relay, with one listener
 * instance per variant. The variant picks an integer code and the payload is always Unit, so
 * subscribers can tell clicks apart only by code. Codes sent here share the relay with the dismiss
 * and scroll events that the other product-list classes emit.
 */
package app.productlist.mapping;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;

import go.productlist.GoProductListController;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;

public final class ProductListClickListener implements View.OnClickListener {
    public final int variant;
    public final GoProductListController controller;

    public ProductListClickListener(GoProductListController goProductListController, int variant) {
        this.variant = variant;
        this.controller = goProductListController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PublishRelay publishRelay;
        Integer eventCode;
        Unit unit;
        // Variant 0 maps to 1002, 1 to 9912, 2 to 9914, 3 and 9 to 9911, 4 and 5 to 8801, 6 to
        // 8802, 7 to 9915 and 8 to 9906. Any other value maps to 1003. Because variants sharing a
        // code emit identical events, subscribers cannot tell those clicks apart.
        switch (this.variant) {
            case 0:
                publishRelay = this.controller.events;
                eventCode = 1002;
                unit = Unit.INSTANCE;
                break;
            case 1:
                publishRelay = this.controller.events;
                eventCode = 9912;
                unit = Unit.INSTANCE;
                break;
            case 2:
                publishRelay = this.controller.events;
                eventCode = 9914;
                unit = Unit.INSTANCE;
                break;
            case 3:
                publishRelay = this.controller.events;
                eventCode = 9911;
                unit = Unit.INSTANCE;
                break;
            case 4:
                publishRelay = this.controller.events;
                eventCode = 8801;
                unit = Unit.INSTANCE;
                break;
            case 5:
                publishRelay = this.controller.events;
                eventCode = 8801;
                unit = Unit.INSTANCE;
                break;
            case 6:
                publishRelay = this.controller.events;
                eventCode = 8802;
                unit = Unit.INSTANCE;
                break;
            case 7:
                publishRelay = this.controller.events;
                eventCode = 9915;
                unit = Unit.INSTANCE;
                break;
            case 8:
                publishRelay = this.controller.events;
                eventCode = 9906;
                unit = Unit.INSTANCE;
                break;
            case 9:
                publishRelay = this.controller.events;
                eventCode = 9911;
                unit = Unit.INSTANCE;
                break;
            default:
                publishRelay = this.controller.events;
                eventCode = 1003;
                unit = Unit.INSTANCE;
                break;
        }
        // Code 8802 here matches dismiss variant 2, and 9906 matches the dismiss default.
        // Subscribers on this relay therefore see the same event whether it came from a click or
        // from a dialog dismissal.
        ProviderHelpers.emitIntegerUnitPair(eventCode, unit, publishRelay);
    }
}
