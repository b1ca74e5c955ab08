/*
 * Adapts a BarcodeSearchController to a no-argument Kotlin function. Each invoke hands event code
 * 1003, Unit and the controller's events relay to ProviderHelpers.emitIntegerUnitPair, then
 * returns Unit. The kind switch picks a branch, but every kind value yields the same code and
 * payload.
 */
package app.shop.orderdetail;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.barcodesearch.BarcodeSearchController;

public final class BarcodeSearchAction implements Function0 {
    public final int kind;

    public BarcodeSearchAction(BarcodeSearchController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    public final BarcodeSearchController controller;

    @Override
    public final Object invoke() {
        PublishRelay relay;
        Integer eventCode;
        Unit unit;
        switch (this.kind) {
            case 0: {
                relay = controller.events;
                eventCode = 1003;
                unit = Unit.INSTANCE;
                break;
            }
            default: {
                relay = controller.events;
                eventCode = 1003;
                unit = Unit.INSTANCE;
                break;
            }
        }
        // The relay is read from the controller at call time, not captured at construction.
        ProviderHelpers.emitIntegerUnitPair(eventCode, unit, relay);
        return unit;
    }
}
