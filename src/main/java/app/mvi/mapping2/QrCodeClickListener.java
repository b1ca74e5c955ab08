/*
 * Handles clicks on a QrCodeController screen by kind. Kinds 0, 2 and any other value send a fixed
 * event code with Unit.INSTANCE through ProviderHelpers.emitIntegerUnitPair after the switch. Kind
 * 1 navigates back instead and returns before any event is sent.
 */
package app.mvi.mapping2;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;

import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.QrCodeController;
import ru.ralvodex.friendsclub.ui.core.utils.ControllerExtensionsKt;

public final class QrCodeClickListener implements View.OnClickListener {
    public final QrCodeController controller;
    public final int kind;

    public QrCodeClickListener(QrCodeController qrCodeController, int kind) {
        this.kind = kind;
        this.controller = qrCodeController;
    }

    @Override
    public final void onClick(View view) {
        PublishRelay eventsRelay;
        Integer eventCode;
        Unit unit;
        // Kind 0 gives 2008, kind 2 gives 128554, and kind 3 or any value outside 0 to 2 gives
        // 2009.
        switch (kind) {
            case 0:
                eventsRelay = controller.events;
                eventCode = 2008;
                unit = Unit.INSTANCE;
                break;
            case 1:
                ControllerExtensionsKt.navigateBack(controller);
                return;
            case 2:
                eventsRelay = controller.events;
                eventCode = 128554;
                unit = Unit.INSTANCE;
                break;
            default:
                eventsRelay = controller.events;
                eventCode = 2009;
                unit = Unit.INSTANCE;
                break;
        }
        ProviderHelpers.emitIntegerUnitPair(eventCode, unit, eventsRelay);
    }
}
