/*
 * Turns a click into an event on the coupons controller's relay, with the int given at
 * construction choosing the event: 0 emits 10038 only, and any other value emits 10039 and then
 * closes the backdrop coupon dialog.
 */
package app.ui.dispatch;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.jakewharton.rxrelay2.PublishRelay;
import com.selsalix.ui_scan_and_go.coupons.DraneVanCouponsController;

import kotlin.Unit;

import app.relay.RelayEvents;

public final class CouponClickListener implements View.OnClickListener {
    /**
     * Only 0 is matched; every other value, negative ones included, takes the 10039 branch.
     */
    public final int action;
    public final DraneVanCouponsController controller;

    public CouponClickListener(DraneVanCouponsController draneVanCouponsController, int action) {
        this.action = action;
        this.controller = draneVanCouponsController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                PublishRelay relay = this.controller.events;
                RelayEvents.emit(10038, Unit.INSTANCE, relay);
                return;
            }
            default: {
                // Emits the event and then closes the coupons dialog
                DraneVanCouponsController controller = this.controller;
                PublishRelay relay = controller.events;
                RelayEvents.emit(10039, Unit.INSTANCE, relay);
                AppCompatDialog dialog = controller.backdropCouponDialog;
                // The dialog field can be null, and then only the event is sent.
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
        }
    }
}
