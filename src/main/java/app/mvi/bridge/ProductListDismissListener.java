/*
 * Reports that a product-list dialog was dismissed. The ProductListController receives event 1009
 * for action 0 or 1018 for any other value, each with a Unit payload on its events relay.
 */
package app.mvi.bridge;

import android.content.DialogInterface;

import kotlin.Unit;

import app.relay.RelayEvents;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.ProductListController;

public final class ProductListDismissListener implements DialogInterface.OnDismissListener {
    // Selects which event the dismissal emits
    public final int action;
    public final ProductListController controller;

    public ProductListDismissListener(
            ProductListController productListController, int action) {
        this.action = action;
        controller = productListController;
    }

    @Override
    public final void onDismiss(DialogInterface it) {
        switch (action) {
            case 0:
                RelayEvents.emit(1009, Unit.INSTANCE, controller.events);
                break;
            // 1018 is also the code the dialog click listener emits for its non-back actions, so
            // such a dismissal and such a button press reach the controller as the same event.
            default:
                RelayEvents.emit(1018, Unit.INSTANCE, controller.events);
                break;
        }
    }
}
