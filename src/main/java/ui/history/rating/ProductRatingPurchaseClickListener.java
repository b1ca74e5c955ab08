/*
 * Sends the id of one purchase, tagged with an integer code, to the product rating epoxy
 * controller's relay when a view bound to that purchase is clicked.
 */
package ui.history.rating;

import android.view.View;

import kotlin.Pair;

import ru.ralvodex.friendsclub.domain.entities.history.Purchase;
import ru.ralvodex.friendsclub.ui.history.mvi.rating.ProductRatingEpoxyController;

public final class ProductRatingPurchaseClickListener implements View.OnClickListener {
	public final int type;
	public final ProductRatingEpoxyController controller;
	public final Purchase purchase;

	@Override
	public final void onClick(View view) {
		switch (type) {
			// Type 0 tags the id with 3 and every other type with 4; the id is read from the
			// purchase at click time.
			case 0: {
				controller.eventsRelay.accept(new Pair<>(3, purchase.getId()));
				return;
			}
		}
		controller.eventsRelay.accept(new Pair<>(4, purchase.getId()));
	}

	public ProductRatingPurchaseClickListener(ProductRatingEpoxyController productRatingEpoxyController, Purchase purchase, int type) {
		this.type = type;
		controller = productRatingEpoxyController;
		this.purchase = purchase;
	}
}
