/*
 * Dispatches clicks on order detail items to static handlers on the order detail epoxy controller,
 * passing the controller and the clicked view, with the type given at construction picking the
 * handler.
 */
package ui.shop.orders;

import android.view.View;

import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.list.OrdersDetailEpoxyController;

public final class OrdersDetailClickListener implements View.OnClickListener {
	public final int type;
	public final OrdersDetailEpoxyController controller;

	@Override
	public final void onClick(View view) {
		switch (type) {
			case 0: {
				OrdersDetailEpoxyController.onCancelOrderClick(controller, view);
				return;
			}
			case 1: {
				OrdersDetailEpoxyController.onRepeatOrderClick(controller, view);
				return;
			}
		}
		// Reached by any type other than 0 and 1.
		OrdersDetailEpoxyController.onSupportClick(controller, view);
	}

	public OrdersDetailClickListener(OrdersDetailEpoxyController ordersDetailEpoxyController, int type) {
		this.type = type;
		controller = ordersDetailEpoxyController;
	}
}
