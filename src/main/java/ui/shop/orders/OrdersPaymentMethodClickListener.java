/*
 * Sends a payment method, paired with code 2001, to the order detail epoxy controller's event
 * relay when the bound view is clicked.
 */
package ui.shop.orders;

import android.view.View;

import kotlin.Pair;

import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.entity.PaymentMethodModelUi;
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.list.OrdersDetailEpoxyController;

public final class OrdersPaymentMethodClickListener implements View.OnClickListener {
	public final int type;
	public final OrdersDetailEpoxyController controller;
	public final PaymentMethodModelUi paymentMethod;

	@Override
	public final void onClick(View view) {
		// Type 0 and the fallback build the same pair, so the type value does not change what is
		// sent.
		switch (type) {
			case 0: {
				controller.eventRelay.accept(new Pair<>(2001, paymentMethod));
				return;
			}
		}
		controller.eventRelay.accept(new Pair<>(2001, paymentMethod));
	}

	public OrdersPaymentMethodClickListener(OrdersDetailEpoxyController ordersDetailEpoxyController, PaymentMethodModelUi paymentMethodModelUi, int type) {
		this.type = type;
		controller = ordersDetailEpoxyController;
		paymentMethod = paymentMethodModelUi;
	}
}
