/*
 * Maps a view click to one of seven event codes on an OrderDetailController's events relay. The
 * code is chosen by the kind fixed at construction. It is handed with Unit to
 * RelayEvents.acceptPair. The clicked view is never read, so only the kind distinguishes one
 * instance from another.
 */
package orderdetail.ui;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import app.relay.RelayEvents;
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.OrderDetailController;

public final class OrderDetailClickListener implements View.OnClickListener {
    /**
     * Kinds 0 to 5 give 18, 19, 21, 13, 3 and 2. Any other value, negative ones included, falls to
     * 12; for example, kind 3 sends 13 and kind 7 sends 12.
     */
    public final int kind;

    public OrderDetailClickListener(OrderDetailController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    public final OrderDetailController controller;

    @Override
    public final void onClick(View view) {
        PublishRelay relay;
        Integer eventCode;
        Unit unit;
        switch (this.kind) {
            case 0: {
                relay = controller.events;
                eventCode = 18;
                unit = Unit.INSTANCE;
                break;
            }
            case 1: {
                relay = controller.events;
                eventCode = 19;
                unit = Unit.INSTANCE;
                break;
            }
            case 2: {
                relay = controller.events;
                eventCode = 21;
                unit = Unit.INSTANCE;
                break;
            }
            case 3: {
                relay = controller.events;
                eventCode = 13;
                unit = Unit.INSTANCE;
                break;
            }
            case 4: {
                relay = controller.events;
                eventCode = 3;
                unit = Unit.INSTANCE;
                break;
            }
            case 5: {
                relay = controller.events;
                eventCode = 2;
                unit = Unit.INSTANCE;
                break;
            }
            default: {
                relay = controller.events;
                eventCode = 12;
                unit = Unit.INSTANCE;
                break;
            }
        }
        // Every branch uses the same relay and the Unit payload, so only the code tells the
        // receiver which action happened.
        RelayEvents.acceptPair(eventCode, unit, relay);
    }
}
