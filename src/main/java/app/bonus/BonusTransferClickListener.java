/*
 * Turns clicks in a bonus transfer bottom sheet into event codes on the dialog's eventsRelay. The
 * constructor fixes kind once. On each click, onClick picks code 2007 for kind 0, 2008 for kind 1
 * and 2009 for any other value. It then passes that code with Unit.INSTANCE to
 * ProviderHelpers.emitIntegerUnitPair.
 */
package app.bonus;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;

import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.dialogs.BonusTransferBottomSheetDialog;

public final class BonusTransferClickListener implements View.OnClickListener {
    public final BonusTransferBottomSheetDialog dialog;
    public final int kind;

    public BonusTransferClickListener(BonusTransferBottomSheetDialog bonusTransferBottomSheetDialog, int kind) {
        this.kind = kind;
        this.dialog = bonusTransferBottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        PublishRelay eventsRelay;
        Integer eventCode;
        Unit unit;
        // Out-of-range kinds, such as 5 or -1, fall into the default branch and send 2009 rather
        // than failing.
        switch (kind) {
            case 0:
                eventsRelay = dialog.eventsRelay;
                eventCode = 2007;
                unit = Unit.INSTANCE;
                break;
            case 1:
                eventsRelay = dialog.eventsRelay;
                eventCode = 2008;
                unit = Unit.INSTANCE;
                break;
            default:
                eventsRelay = dialog.eventsRelay;
                eventCode = 2009;
                unit = Unit.INSTANCE;
                break;
        }
        ProviderHelpers.emitIntegerUnitPair(eventCode, unit, eventsRelay);
    }
}
