/*
 * Forwards clicks on card details views to the controller's events stream through
 * ProviderHelpers.emitIntegerUnitPair, sending an integer code with Unit.
 */
package app.mvi;

import android.view.View;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.card.mvi.carddetails.CardDetailsController;

public final class CardDetailsEventClickListener implements View.OnClickListener {
    public CardDetailsEventClickListener(CardDetailsController controller, int selector) {
        this.selector = selector;
        this.controller = controller;
    }

    @Override
    public final void onClick(View p) {
        // Selector 0 sends code 1003, and every other value, not only 1, sends 1001.
        switch (selector) {
            case 0:
                ProviderHelpers.emitIntegerUnitPair(1003,
                        Unit.INSTANCE, controller.events);
                return;
            default:
                ProviderHelpers.emitIntegerUnitPair(1001,
                        Unit.INSTANCE, controller.events);
                return;
        }
    }

    public final int selector;
    public final CardDetailsController controller;
}
