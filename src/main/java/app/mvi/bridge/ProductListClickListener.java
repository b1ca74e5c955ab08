/*
 * Forwards a click on a product-list view to the ProductListController as one of three event
 * codes, pushed with a Unit payload onto the controller's events relay. The clicked view itself is
 * never read.
 */
package app.mvi.bridge;

import android.view.View;

import kotlin.Unit;

import app.relay.RelayEvents;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.ProductListController;

public final class ProductListClickListener implements View.OnClickListener {
    // Selects which event the click emits
    public final int action;
    public final ProductListController controller;

    public ProductListClickListener(ProductListController productListController, int action) {
        this.action = action;
        controller = productListController;
    }

    @Override
    public final void onClick(View it) {
        switch (action) {
            case 0:
                RelayEvents.emit(1012, Unit.INSTANCE, controller.events);
                break;
            case 1:
                RelayEvents.emit(1002, Unit.INSTANCE, controller.events);
                break;
            // Every action other than 0 or 1 emits 3013.
            default:
                RelayEvents.emit(3013, Unit.INSTANCE, controller.events);
                break;
        }
    }
}
