/*
 * Sends a pair of an event code and the order item bound at construction to the order history
 * controller's event relay when the view is clicked.
 */
package app.orders.click;

import android.view.View;

import kotlin.Pair;

import go.order.entity.GoOrderListItemUi;
import go.order.list.GoOrderHistoryEpoxyController;

// Shared click listener; the selector picks which controller callback runs.
public final class OrderHistoryClickListener implements View.OnClickListener {
    /**
     * 0 sends code 5, 1 sends code 6, and any other value sends code 9.
     */
    public final int selector;
    public final GoOrderHistoryEpoxyController controller;
    public final GoOrderListItemUi orderItem;

    public OrderHistoryClickListener(
            GoOrderHistoryEpoxyController controller, GoOrderListItemUi orderItem, int selector) {
        this.selector = selector;
        this.controller = controller;
        this.orderItem = orderItem;
    }

    @Override
    public void onClick(View view) {
        switch (selector) {
            // The relay is fetched through getEventRelay on each click, and the same orderItem
            // instance goes out with every click.
            case 0: controller.getEventRelay().accept(new Pair<>(5, orderItem));
                return;
            case 1: controller.getEventRelay().accept(new Pair<>(6, orderItem));
                return;
            default: controller.getEventRelay().accept(new Pair<>(9, orderItem));
                return;
        }
    }
}
