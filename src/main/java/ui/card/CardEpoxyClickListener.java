/*
 * Forwards clicks on card screen items to static handlers on the card epoxy controller, passing
 * both the controller and the clicked view; the type given at construction picks the handler.
 */
package ui.card;

import android.view.View;

import ru.ralvodex.friendsclub.ui.card.mvi.card.list.CardEpoxyController;

public final class CardEpoxyClickListener implements View.OnClickListener {
	public final int type;
	public final CardEpoxyController controller;

	@Override
	public final void onClick(View view) {
		// Types 0 to 7 return right after their handler; any other value, such as 8 or -1, reaches
		// onRetryClick below the switch.
		switch (type) {
			case 0: {
				CardEpoxyController.onCardClick(controller, view);
				return;
			}
			case 1: {
				CardEpoxyController.onBalanceClick(controller, view);
				return;
			}
			case 2: {
				CardEpoxyController.onHistoryClick(controller, view);
				return;
			}
			case 3: {
				CardEpoxyController.onOffersClick(controller, view);
				return;
			}
			case 4: {
				CardEpoxyController.onCouponsClick(controller, view);
				return;
			}
			case 5: {
				CardEpoxyController.onPartnersClick(controller, view);
				return;
			}
			case 6: {
				CardEpoxyController.onSettingsClick(controller, view);
				return;
			}
			case 7: {
				CardEpoxyController.onInfoClick(controller, view);
				return;
			}
		}
		CardEpoxyController.onRetryClick(controller, view);
	}

	public CardEpoxyClickListener(CardEpoxyController cardEpoxyController, int type) {
		this.type = type;
		controller = cardEpoxyController;
	}
}
