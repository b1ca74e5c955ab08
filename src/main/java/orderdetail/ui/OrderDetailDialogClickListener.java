/*
 * Dialog button handler that sends event 16 for kind 0 and 17 for any other kind, with a Unit
 * payload, to the OrderDetailController's events relay. Neither the dialog nor the pressed button
 * index is read, so the kind alone decides the event.
 */
package orderdetail.ui;

import android.content.DialogInterface;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import app.relay.RelayEvents;
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.OrderDetailController;

public final class OrderDetailDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public OrderDetailDialogClickListener(OrderDetailController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    public final OrderDetailController controller;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PublishRelay relay;
        Integer eventCode;
        Unit unit;
        switch (kind) {
            case 0: {
                relay = controller.events;
                eventCode = 16;
                unit = Unit.INSTANCE;
                break;
            }
            // 17 is also the fallback code of OrderDetailDismissListener, so this press and such a
            // dismissal arrive as the same event.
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
