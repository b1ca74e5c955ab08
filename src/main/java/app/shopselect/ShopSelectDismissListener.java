/*
 * A dialog dismiss listener that emits a Unit event on the shop select controller's events relay
 * when the dialog closes. Id 0 emits 15, and any other id emits 10.
 */
package app.shopselect;

import android.content.DialogInterface;

import com.selsalix.ui_price_checker.shop_select.ShopSelectController;

import kotlin.Unit;

import app.relay.RelayEvents;

public final class ShopSelectDismissListener implements DialogInterface.OnDismissListener {

    // Selects which event code this shared listener emits.
    public final int id;
    public final ShopSelectController controller;

    public ShopSelectDismissListener(ShopSelectController controller, int id) {
        this.id = id;
        this.controller = controller;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.id == 0) {
            RelayEvents.emit(15, Unit.INSTANCE, this.controller.events);
        } else {
            RelayEvents.emit(10, Unit.INSTANCE, this.controller.events);
        }
    }
}
