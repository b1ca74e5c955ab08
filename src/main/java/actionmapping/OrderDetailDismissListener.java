/*
 * A dialog-dismiss listener that emits one integer-coded event, paired with Unit, on the
 * order-detail controller's events relay. The action given to the constructor chooses the code,
 * and each dismissal emits exactly one event through ProviderHelpers.emitIntegerUnitPair.
 */
package actionmapping;

import android.content.DialogInterface;

import com.jakewharton.rxrelay2.PublishRelay;

import app.crypto.helpers.ProviderHelpers;

import go.orderdetail.GoOrderDetailController;

import kotlin.Unit;

public final class OrderDetailDismissListener implements DialogInterface.OnDismissListener {

    public final int action;
    public final GoOrderDetailController controller;

    public OrderDetailDismissListener(GoOrderDetailController controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        PublishRelay publishRelay;
        Integer integer;
        Unit unit;
        // Action to code: 0→14, 1→17, 2→37, 3→19, otherwise 14.
        switch (action) {
            case 0:
                publishRelay = controller.events;
                integer = 14;
                unit = Unit.INSTANCE;
                break;
            case 1:
                publishRelay = controller.events;
                integer = 17;
                unit = Unit.INSTANCE;
                break;
            // 37 is also what OrderDetailDialogClickListener sends for non-zero actions, so
            // ViewEventBinder type 6 receives both the dismiss and the click on one stream.
            case 2:
                publishRelay = controller.events;
                integer = 37;
                unit = Unit.INSTANCE;
                break;
            case 3:
                publishRelay = controller.events;
                integer = 19;
                unit = Unit.INSTANCE;
                break;
            // Sends the same 14 as action 0, so any unknown action behaves like action 0.
            default:
                publishRelay = controller.events;
                integer = 14;
                unit = Unit.INSTANCE;
                break;
        }
        ProviderHelpers.emitIntegerUnitPair(integer, unit, publishRelay);
    }
}
