/*
 * Forwards a button click on a card barcode dialog to the controller as an event code paired with
 * Unit. The kind fixed at construction picks the code, and the dialog and button index are
 * ignored.
 */
package app.card.listeners;

import android.content.DialogInterface;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;

import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.CardBarcodeController;

public final class CardBarcodeClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final CardBarcodeController controller;

    public CardBarcodeClickListener(CardBarcodeController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                ProviderHelpers.emitIntegerUnitPair(Integer.valueOf(2005), Unit.INSTANCE, this.controller.events);
                return;
            // Any kind other than 0 emits 2006, so the kind only separates 0 from everything else.
            default:
                ProviderHelpers.emitIntegerUnitPair(Integer.valueOf(2006), Unit.INSTANCE, this.controller.events);
                return;
        }
    }
}
