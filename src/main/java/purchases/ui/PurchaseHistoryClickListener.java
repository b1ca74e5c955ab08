/*
 * Click handler that sends event 1 for kind 0, 2 for kind 1, or 0 for any other kind, with Unit,
 * to the PurchaseHistoryController's events relay via ProviderHelpers.emitIntegerUnitPair. The
 * clicked view is ignored.
 */
package purchases.ui;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.PurchaseHistoryController;

public final class PurchaseHistoryClickListener implements View.OnClickListener {
    public final int kind;

    public PurchaseHistoryClickListener(PurchaseHistoryController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    public final PurchaseHistoryController controller;

    @Override
    public final void onClick(View view) {
        PublishRelay relay;
        Integer eventCode;
        Unit unit;
        switch (this.kind) {
            case 0: {
                relay = controller.events;
                eventCode = 1;
                unit = Unit.INSTANCE;
                break;
            }
            case 1: {
                relay = controller.events;
                eventCode = 2;
                unit = Unit.INSTANCE;
                break;
            }
            default: {
                relay = controller.events;
                // Only the default branch sends code 0, so kinds outside 0 and 1, such as 2 or -1,
                // all produce event 0.
                eventCode = 0;
                unit = Unit.INSTANCE;
                break;
            }
        }
        ProviderHelpers.emitIntegerUnitPair(eventCode, unit, relay);
    }
}
