/*
 * Acts as a Kotlin one-argument function that pairs its integer argument with an event code,
 * pushes the pair to the orders history controller's event relay, and returns Unit.
 */
package solbeDex;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.list.OrdersHistoryEpoxyController;

public final class OrdersHistoryActions implements Function1 {
    public OrdersHistoryActions(OrdersHistoryEpoxyController controller, int selector) {
        this.selector = selector;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object p) {
        switch (selector) {
            case 0:
                // A non-Integer argument throws ClassCastException. Selector 0 uses code 1002, and
                // every other value uses 1001.
                controller.getEventRelay().accept(new Pair<>(1002, (Integer) p));
                return Unit.INSTANCE;
            default:
                controller.getEventRelay().accept(new Pair<>(1001, (Integer) p));
                return Unit.INSTANCE;
        }
    }

    public final int selector;
    public final OrdersHistoryEpoxyController controller;
}
