/*
 * A dialog-button listener that emits one integer-coded event, paired with Unit, on the
 * order-detail controller's events relay. Action 0 sends 36 and any other action sends 37;
 * ViewEventBinder types 5 and 6 select those two codes.
 */
package actionmapping;

import android.content.DialogInterface;

import com.jakewharton.rxrelay2.PublishRelay;

import app.crypto.helpers.ProviderHelpers;

import go.orderdetail.GoOrderDetailController;

import kotlin.Unit;

public final class OrderDetailDialogClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final GoOrderDetailController controller;

    public OrderDetailDialogClickListener(GoOrderDetailController controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        PublishRelay publishRelay;
        Integer integer;
        Unit unit;
        switch (action) {
            case 0:
                publishRelay = controller.events;
                integer = 36;
                unit = Unit.INSTANCE;
                break;
            default:
                publishRelay = controller.events;
                integer = 37;
                unit = Unit.INSTANCE;
                break;
        }
        ProviderHelpers.emitIntegerUnitPair(integer, unit, publishRelay);
    }
}
