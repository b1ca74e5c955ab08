/*
 * Dialog dismiss handler that sends a Unit-payload event to the OrderDetailController's events
 * relay through RelayEvents.acceptPair. The kind chosen at construction picks the code, and the
 * dismissed dialog is not consulted.
 */
package orderdetail.ui;

import android.content.DialogInterface;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import app.relay.RelayEvents;
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.OrderDetailController;

public final class OrderDetailDismissListener implements DialogInterface.OnDismissListener {
    /**
     * 0 gives code 6, 1 gives 22, and any other value gives 17; for example, kind 2 sends 17.
     */
    public final int kind;

    public OrderDetailDismissListener(OrderDetailController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    public final OrderDetailController controller;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        PublishRelay relay;
        Integer eventCode;
        Unit unit;
        switch (this.kind) {
            case 0: {
                relay = controller.events;
                eventCode = 6;
                unit = Unit.INSTANCE;
                break;
            }
            case 1: {
                relay = controller.events;
                eventCode = 22;
                unit = Unit.INSTANCE;
                break;
            }
            default: {
                relay = controller.events;
                eventCode = 17;
                unit = Unit.INSTANCE;
                break;
            }
        }
        RelayEvents.acceptPair(eventCode, unit, relay);
    }
}
