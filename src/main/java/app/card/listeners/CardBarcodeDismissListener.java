/*
 * Sends a card barcode controller an event code, paired with Unit, each time the dialog it watches
 * is dismissed. The kind given at construction picks the code, so one class serves several
 * dialogs.
 */
package app.card.listeners;

import android.content.DialogInterface;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;

import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.CardBarcodeController;

public final class CardBarcodeDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final CardBarcodeController controller;

    public CardBarcodeDismissListener(CardBarcodeController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        switch (this.kind) {
            // Kind 0 emits 2005, the same code CardBarcodeClickListener emits for its kind 0.
            case 0:
                ProviderHelpers.emitIntegerUnitPair(Integer.valueOf(2005), Unit.INSTANCE, this.controller.events);
                return;
            // Kind 1 shares code 2003 with every kind above 2 or below 0, which reach the default
            // branch.
            case 1:
                ProviderHelpers.emitIntegerUnitPair(Integer.valueOf(2003), Unit.INSTANCE, this.controller.events);
                return;
            case 2:
                ProviderHelpers.emitIntegerUnitPair(Integer.valueOf(2002), Unit.INSTANCE, this.controller.events);
                return;
            default:
                ProviderHelpers.emitIntegerUnitPair(Integer.valueOf(2003), Unit.INSTANCE, this.controller.events);
                return;
        }
    }
}
