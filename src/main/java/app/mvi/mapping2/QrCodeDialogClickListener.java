/*
 * Reports a button press in a dialog as an event on a QrCodeController's events relay. Kind 0
 * sends 2007 and any other kind sends 2006, each with Unit.INSTANCE.
 */
package app.mvi.mapping2;

import android.content.DialogInterface;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;

import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.QrCodeController;

public final class QrCodeDialogClickListener implements DialogInterface.OnClickListener {
    public final QrCodeController controller;
    public final int kind;

    public QrCodeDialogClickListener(QrCodeController qrCodeController, int kind) {
        this.kind = kind;
        this.controller = qrCodeController;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PublishRelay eventsRelay;
        Integer eventCode;
        Unit unit;
        switch (kind) {
            case 0:
                eventsRelay = controller.events;
                eventCode = 2007;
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
