/*
 * Turns clicks on the product rating details screen into integer codes pushed to the controller's
 * events relay, with the type passed at construction choosing the code.
 */
package app.history.rating;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.ProductRatingDetailsController;

import app.relay.RelayEvents;

public final class ProductRatingDetailsClickListener implements View.OnClickListener {
	public final int type;
	public final ProductRatingDetailsController controller;

	@Override
	public final void onClick(View view) {
		PublishRelay publishRelay;
		Integer code;
		Unit unit;
		switch (type) {
			// Type 0 sends code 2; every other type value, negatives included, sends code 1,
			// always with Unit as the payload.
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

	public ProductRatingDetailsClickListener(ProductRatingDetailsController productRatingDetailsController, int type) {
		this.type = type;
		controller = productRatingDetailsController;
	}
}
