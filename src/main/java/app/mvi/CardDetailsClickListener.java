package app.mvi;

import android.view.View;

import ru.ralvodex.friendsclub.ui.card.mvi.carddetails.CardDetailsEpoxyController;

/**
 * Maps a selector to one of six static click handlers on the card details controller, passing the
 * clicked view through.
 */
public final class CardDetailsClickListener implements View.OnClickListener {
    public CardDetailsClickListener(CardDetailsEpoxyController controller, int selector) {
        this.selector = selector;
        this.controller = controller;
    }

    @Override
    public final void onClick(View p) {
        switch (selector) {
            case 0:
                CardDetailsEpoxyController.onFirstActionClick(controller, p);
                return;
            case 1:
                CardDetailsEpoxyController.onSecondActionClick(controller, p);
                return;
            case 2:
                CardDetailsEpoxyController.onThirdActionClick(controller, p);
                return;
            case 3:
                CardDetailsEpoxyController.onFourthActionClick(controller, p);
                return;
            case 4:
                CardDetailsEpoxyController.onFifthActionClick(controller, p);
                return;
            // Selectors 5 and above, and negatives, all land here, so adding a seventh handler
            // needs its own case.
            default:
                CardDetailsEpoxyController.onSixthActionClick(controller, p);
                return;
        }
    }

    public final int selector;
    public final CardDetailsEpoxyController controller;
}
