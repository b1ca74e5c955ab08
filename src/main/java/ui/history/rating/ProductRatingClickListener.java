/*
 * Converts clicks on the product rating screen into codes on the controller's events relay,
 * choosing the code from the type fixed at construction.
 */
package ui.history.rating;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import ru.ralvodex.friendsclub.ui.history.mvi.rating.ProductRatingController;

import app.relay.RelayEvents;

public final class ProductRatingClickListener implements View.OnClickListener {
	public final int type;
	public final ProductRatingController controller;

	@Override
	public final void onClick(View view) {
		PublishRelay publishRelay;
		Integer code;
		Unit unit;
		switch (type) {
			// Only type 0 gives code 2; all other values give code 1, each sent with Unit.
			case 0:
				publishRelay = controller.events;
				code = Integer.valueOf(2);
				unit = Unit.INSTANCE;
				break;
			default:
				publishRelay = controller.events;
				code = Integer.valueOf(1);
				unit = Unit.INSTANCE;
				break;
		}
		RelayEvents.emit(code, unit, publishRelay);
	}

	public ProductRatingClickListener(ProductRatingController productRatingController, int type) {
		this.type = type;
		controller = productRatingController;
	}
}
