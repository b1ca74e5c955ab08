/*
 * Sends click events from the SBP error screen to its controller's events stream as code 1 paired
 * with Unit.
 */
package syveRia;

import android.view.View;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.payment.mvi.sbp.error.SbpErrorController;

public final class SbpErrorClickListener implements View.OnClickListener {
    public SbpErrorClickListener(SbpErrorController controller, int selector) {
        this.selector = selector;
        this.controller = controller;
    }

    @Override
    public final void onClick(View p) {
        // Both branches send code 1, so every selector produces the same event.
        switch (selector) {
            case 0:
                ProviderHelpers.emitIntegerUnitPair(1,
                        Unit.INSTANCE, controller.events);
                return;
            default:
                ProviderHelpers.emitIntegerUnitPair(1,
                        Unit.INSTANCE, controller.events);
                return;
        }
    }

    public final int selector;
    public final SbpErrorController controller;
}
