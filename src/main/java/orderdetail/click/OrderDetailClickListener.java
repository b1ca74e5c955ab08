/*
 * Turns a click in the order detail list into an event with Unit payload on the controller's event
 * relay. The integer code depends on the action value given at construction.
 */
package orderdetail.click;

import android.view.View;

import kotlin.Pair;
import kotlin.Unit;

import go.orderdetail.list.GoOrderDetailEpoxyController;

public final class OrderDetailClickListener implements View.OnClickListener {
    public final GoOrderDetailEpoxyController controller;
    public final int action;

    public OrderDetailClickListener(GoOrderDetailEpoxyController controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        switch(action) {

            case 0:
                controller.eventRelay.accept(new Pair<>(20, Unit.INSTANCE));
                break;

            case 1:
                controller.eventRelay.accept(new Pair<>(7, Unit.INSTANCE));
                break;

            case 2:
                controller.eventRelay.accept(new Pair<>(6, Unit.INSTANCE));
                break;

            // Any action other than 0, 1 or 2 sends code 3; for example, action 0 sends 20 and
            // action 2 sends 6.
            default:
                controller.eventRelay.accept(new Pair<>(3, Unit.INSTANCE));
        }
    }
}
