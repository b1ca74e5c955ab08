/*
 * Turns one of eight product-list actions into a no-argument function for the
 * ProductListController. Calling invoke either builds an endless-scroll listener or sends a fixed
 * event code, with a Unit payload, through RelayEvents.emit to the controller's events relay. The
 * action number is fixed at construction, so every call on one instance does the same thing.
 */
package app.mvi.bridge;

import callbacks.LoadMoreCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.relay.RelayEvents;

import ru.ralvodex.friendsclub.ui.core.items.EndlessRecyclerViewScrollListener;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.ProductListController;

public final class ProductListAction2 implements Function0 {
    // 0 builds the scroll listener, other values select the emitted event
    public final int action;
    public final ProductListController controller;

    public ProductListAction2(
            ProductListController productListController, int action) {
        this.action = action;
        controller = productListController;
    }

    @Override
    public final Object invoke() {
        int event;
        switch (action) {
            case 0:
                // Case 0 returns the new listener rather than Unit, so a caller must accept either
                // kind of result. Its LoadMoreCallback is built with the same controller and the
                // value 2.
                return new EndlessRecyclerViewScrollListener(new LoadMoreCallback(controller, 2));
            case 1:
                event = 1011;
                break;
            case 2:
                event = 1016;
                break;
            case 3:
                event = 1017;
                break;
            case 4:
                event = 3014;
                break;
            case 5:
                event = 1007;
                break;
            case 6:
                event = 1015;
                break;
            case 7:
                event = 1003;
                break;
            // Any action outside 0 to 7, negatives included, falls back to event 1001.
            default:
                event = 1001;
                break;
        }
        RelayEvents.emit(event, Unit.INSTANCE, controller.events);
        return Unit.INSTANCE;
    }
}
