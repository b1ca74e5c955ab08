/*
 * Maps view clicks on the card barcode screen to controller events, choosing the event by the kind
 * fixed at construction. One kind also carries data read from the screen key.
 */
package app.card.listeners;

import android.view.View;

import kotlin.Pair;
import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;

import ru.ralvodex.base.ui.mvi.core.util.ControllerExtensionsKt;
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.CardBarcodeController;
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.CardBarcodeKey;

public final class CardBarcodeViewListener implements View.OnClickListener {
    public final int kind;
    public final CardBarcodeController controller;

    public CardBarcodeViewListener(CardBarcodeController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ProviderHelpers.emitIntegerUnitPair(128552, Unit.INSTANCE, this.controller.events);
                return;
            // Unlike the other kinds, this sends a Pair straight to events, with the screen key's
            // fromKdTabs value as payload. The cast throws ClassCastException if the controller's
            // screen key is not a CardBarcodeKey.
            case 1:
                this.controller.events.accept(new Pair<>(128554, ((CardBarcodeKey) ControllerExtensionsKt.getScreenKey(this.controller)).fromKdTabs));
                return;
            default:
                ProviderHelpers.emitIntegerUnitPair(2001, Unit.INSTANCE, this.controller.events);
                return;
        }
    }
}
