/*
 * A callback function for the order creation screen that forwards its single argument to the
 * controller's events relay. The code is picked by the action value, and the function always
 * returns Unit.
 */
package app.mapping3;

import app.crypto.helpers.ProviderHelpers;

import go.ordering.OrderCreationController;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import utils.GooglePayStatus;

public final class OrderCreationFunction implements Function1 {
    public final int action;
    public final OrderCreationController controller;

    public OrderCreationFunction(OrderCreationController controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object p1) {
        switch(action) {

            case 0:
                // The argument must be a non-null Boolean, because unboxing a null throws. True
                // becomes READY and false becomes NOT_AVAILABLE, both sent under code 1026.
                boolean ready = ((Boolean) p1).booleanValue();
                GooglePayStatus state = ready ? GooglePayStatus.READY : GooglePayStatus.NOT_AVAILABLE;
                controller.events.accept(new Pair<>(1026, state));
                return Unit.INSTANCE;

            case 1:
                // Actions 1, 2 and the default each expect a String argument and send it under
                // 1019, 1018 and 1017 respectively.
                String errorCode = (String) p1;
                ProviderHelpers.emitIntegerStringPair(1019, errorCode, controller.events);
                return Unit.INSTANCE;

            case 2:
                errorCode = (String) p1;
                ProviderHelpers.emitIntegerStringPair(1018, errorCode, controller.events);
                return Unit.INSTANCE;

            default:
                errorCode = (String) p1;
                ProviderHelpers.emitIntegerStringPair(1017, errorCode, controller.events);
                return Unit.INSTANCE;
        }
    }
}
