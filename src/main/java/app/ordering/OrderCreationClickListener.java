/*
 * Forwards a click on an order-creation item to the matching static handler on
 * OrderCreationEpoxyController, passing the controller and the clicked view. Kind, chosen at
 * construction, selects which of five handlers runs.
 */
package app.ordering;

import android.view.View;

import go.ordering.list.OrderCreationEpoxyController;

public final class OrderCreationClickListener implements View.OnClickListener {
    public final OrderCreationEpoxyController controller;
    public final int kind;

    public OrderCreationClickListener(OrderCreationEpoxyController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 3 map to address, recipient, package and package details. Any other value
        // goes to the replacement handler, so an unknown kind is never simply ignored.
        switch (kind) {
            case 0:
                OrderCreationEpoxyController.onAddressClick(controller, view);
                return;
            case 1:
                OrderCreationEpoxyController.onRecipientClick(controller, view);
                return;
            case 2:
                OrderCreationEpoxyController.onPackageClick(controller, view);
                return;
            case 3:
                OrderCreationEpoxyController.onPackageDetailsClick(controller, view);
                return;
            default:
                OrderCreationEpoxyController.onReplacementClick(controller, view);
        }
    }
}
