/*
 * Sends an event on a QrCodeController's events relay when a dialog is dismissed. The code is
 * chosen by the kind fixed at construction and passed with Unit.INSTANCE to
 * ProviderHelpers.emitIntegerUnitPair.
 */
package app.mvi.mapping2;

import android.content.DialogInterface;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;

import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.QrCodeController;

public final class QrCodeDismissListener implements DialogInterface.OnDismissListener {
    public final QrCodeController controller;
    public final int kind;

    public QrCodeDismissListener(QrCodeController qrCodeController, int kind) {
        this.kind = kind;
        this.controller = qrCodeController;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        PublishRelay eventsRelay;
        Integer eventCode;
        Unit unit;
        // Several kinds share codes: 0 and 3 both send 2004, 1 sends 2013 and 2 sends 2002. Kind 4
        // or any other value sends 2006, the same code QrCodeDialogClickListener sends for its
        // nonzero kinds.
        switch (kind) {
            case 0:
                eventsRelay = controller.events;
                eventCode = 2004;
                unit = Unit.INSTANCE;
                break;
            case 1:
                eventsRelay = controller.events;
                eventCode = 2013;
                unit = Unit.INSTANCE;
                break;
            case 2:
                eventsRelay = controller.events;
                eventCode = 2002;
                unit = Unit.INSTANCE;
                break;
            case 3:
                eventsRelay = controller.events;
                eventCode = 2004;
                unit = Unit.INSTANCE;
                break;
            default:
                eventsRelay = controller.events;
                eventCode = 2006;
                unit = Unit.INSTANCE;
        }
        ProviderHelpers.emitIntegerUnitPair(eventCode, unit, eventsRelay);
    }
}
