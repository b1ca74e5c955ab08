/*
 * Wraps a shopping cart controller as a String callback. Kind 0 passes the string to the
 * coupon-add emitter, and any other kind passes it to the coupon-delete emitter. Unit is returned
 * either way.
 */
package shoppingcart;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.ShoppingCartEpoxyController;

public final class ShoppingCartStringHandler implements Function1 {
	public final int kind;
	public final ShoppingCartEpoxyController controller;

	public ShoppingCartStringHandler(ShoppingCartEpoxyController controller, int kind) {
		this.kind = kind;
		this.controller = controller;
	}

	@Override
	public final Object invoke(Object value) {
		switch (kind) {
			case 0:
				// The argument must be a String; any other type throws ClassCastException.
				ShoppingCartEpoxyController.emitCouponAdd(controller, (String) value);
				break;
			default:
				ShoppingCartEpoxyController.emitCouponDelete(controller, (String) value);
				break;
		}
		return Unit.INSTANCE;
	}
}
