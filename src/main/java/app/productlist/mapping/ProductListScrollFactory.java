/*
 * Serves as a no-argument Kotlin function for the product-list controller. Most variants emit an
 * event on the controller's relay and return Unit. Variant 5 emits nothing and instead builds and
 * returns an endless-scroll listener, so only callers that use the return value need variant 5.
 */
package app.productlist.mapping;

import com.jakewharton.rxrelay2.PublishRelay;

import go.productlist.GoProductListController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.ui.core.items.EndlessRecyclerViewScrollListener;

import app.crypto.helpers.ProviderHelpers;
import app.rx.adapters.OrdersHistoryFunction2;

public final class ProductListScrollFactory implements Function0 {
    public final int variant;
    public final GoProductListController controller;

    public ProductListScrollFactory(GoProductListController goProductListController, int variant) {
        this.variant = variant;
        this.controller = goProductListController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PublishRelay publishRelay;
        Integer eventCode;
        Unit unit;
        // Variant 0 maps to 8803, 1 to 1013, 2 to 1006, 3 to 1007, 4 to 1001, 6 to 1008, and any
        // other value to 1009.
        switch (this.variant) {
            case 0:
                publishRelay = this.controller.events;
                eventCode = 8803;
                unit = Unit.INSTANCE;
                break;
            case 1:
                publishRelay = this.controller.events;
                eventCode = 1013;
                unit = Unit.INSTANCE;
                break;
            case 2:
                publishRelay = this.controller.events;
                eventCode = 1006;
                unit = Unit.INSTANCE;
                break;
            case 3:
                publishRelay = this.controller.events;
                eventCode = 1007;
                unit = Unit.INSTANCE;
                break;
            case 4:
                publishRelay = this.controller.events;
                eventCode = 1001;
                unit = Unit.INSTANCE;
                break;
            case 5:
                // Returning early here skips the emit below. Each call builds a new listener
                // around an adapter made from the controller with argument 28.
                return new EndlessRecyclerViewScrollListener(new OrdersHistoryFunction2(this.controller, 28));
            case 6:
                publishRelay = this.controller.events;
                eventCode = 1008;
                unit = Unit.INSTANCE;
                break;
            default:
                publishRelay = this.controller.events;
                eventCode = 1009;
                unit = Unit.INSTANCE;
                break;
        }
        ProviderHelpers.emitIntegerUnitPair(eventCode, unit, publishRelay);
        // The emitting variants return Unit, which fills Function0's Object result.
        return unit;
    }
}
