/*
 * Handles a dialog button press for the product list. Action 0 navigates the controller back
 * through ControllerExtensionsKt.navigateBack, and any other value emits event 1018 with a Unit
 * payload on the controller's events relay. The dialog and the button index passed in are not
 * read.
 */
package app.mvi.bridge;

import android.content.DialogInterface;

import kotlin.Unit;

import app.relay.RelayEvents;

import ru.ralvodex.friendsclub.ui.core.utils.ControllerExtensionsKt;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.ProductListController;

public final class ProductListDialogClickListener implements DialogInterface.OnClickListener {
    // Selects what the dialog button does
    public final int action;
    public final ProductListController controller;

    public ProductListDialogClickListener(
            ProductListController productListController, int action) {
        this.action = action;
        controller = productListController;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (action) {
            case 0:
                // No event is emitted on this path; the controller is only navigated back.
                ControllerExtensionsKt.navigateBack(controller);
                return;
            default:
                RelayEvents.emit(1018, Unit.INSTANCE, controller.events);
                return;
        }
    }
}
