/*
 * Wraps an OrderDetailController as a no-argument Kotlin function. Each invoke sends event 20 for
 * kind 0, or 14 for any other kind, with Unit to the controller's events relay, then returns Unit.
 */
package orderdetail.ui;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.relay.RelayEvents;
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.OrderDetailController;

public final class OrderDetailEventAction implements Function0 {
    public final int kind;

    public OrderDetailEventAction(OrderDetailController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    public final OrderDetailController controller;

    @Override
    public final Object invoke() {
        PublishRelay relay;
        Integer eventCode;
        Unit unit;
        switch (this.kind) {
            case 0: {
                relay = controller.events;
                eventCode = 20;
                unit = Unit.INSTANCE;
                break;
            }
            default: {
                relay = controller.events;
                eventCode = 14;
                unit = Unit.INSTANCE;
                break;
            }
        }
        RelayEvents.acceptPair(eventCode, unit, relay);
        // Returning the same Unit instance that was sent fills Function0's Object result.
        return unit;
    }
}
