/*
 * Turns clicks on card barcode list items into events on the controller's events relay. Each event
 * is a Pair of an integer code and Unit, and the relay is fetched through getEventsRelay on every
 * click.
 */
package card.barcode;

import android.view.View;

import kotlin.Pair;
import kotlin.Unit;

import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.list.CardBarcodeEpoxyController;

public final class CardBarcodeClickListener implements View.OnClickListener {
    public final int kind;
    public final CardBarcodeEpoxyController controller;

    public CardBarcodeClickListener(CardBarcodeEpoxyController cardBarcodeEpoxyController, int kind) {
        this.kind = kind;
        this.controller = cardBarcodeEpoxyController;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 sends code 5, kind 1 sends 4 and kind 2 sends 1. Any other kind sends 2.
        switch (this.kind) {
            case 0:
                this.controller.getEventsRelay().accept(new Pair<>(5, Unit.INSTANCE));
                return;
            case 1:
                this.controller.getEventsRelay().accept(new Pair<>(4, Unit.INSTANCE));
                return;
            case 2:
                this.controller.getEventsRelay().accept(new Pair<>(1, Unit.INSTANCE));
                return;
            default:
                this.controller.getEventsRelay().accept(new Pair<>(2, Unit.INSTANCE));
                return;
        }
    }
}
