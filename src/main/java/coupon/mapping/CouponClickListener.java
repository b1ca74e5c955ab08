/*
 * Turns clicks on the coupon screen into events on the coupon controller's events stream, each an
 * integer code with Unit sent through ProviderHelpers.emitIntegerUnitPair.
 */
package coupon.mapping;

import android.view.View;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.card.mvi.coupon.CouponController;

public final class CouponClickListener implements View.OnClickListener {
    public CouponClickListener(CouponController controller, int selector) {
        this.selector = selector;
        this.controller = controller;
    }

    @Override
    public final void onClick(View p) {
        // Selector 0 sends code 2, and any other selector sends 1.
        switch (selector) {
            case 0:
                ProviderHelpers.emitIntegerUnitPair(2,
                        Unit.INSTANCE, controller.events);
                return;
            default:
                ProviderHelpers.emitIntegerUnitPair(1,
                        Unit.INSTANCE, controller.events);
                return;
        }
    }

    public final int selector;
    public final CouponController controller;
}
