/*
 * Click listener that passes event code 1001, Unit and SelvaNexController.eventRelay to
 * ProviderHelpers.emitIntegerUnitPair.
 */
package selvanex;

import android.view.View;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.success.SelvaNexController;

public final class SelvaNexClickListener implements View.OnClickListener {

    public final int variant;
    public final SelvaNexController controller;

    public SelvaNexClickListener(SelvaNexController controller, int variant) {
        this.variant = variant;
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // Both branches emit the same code, so the variant has no effect on the event. The clicked
        // view is not read.
        switch (variant) {
            case 0:
                ProviderHelpers.emitIntegerUnitPair(1001, Unit.INSTANCE, controller.eventRelay);
                break;
            default:
                ProviderHelpers.emitIntegerUnitPair(1001, Unit.INSTANCE, controller.eventRelay);
                break;
        }
    }
}
