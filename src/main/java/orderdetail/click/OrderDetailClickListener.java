package orderdetail.click;

import android.view.View;

import go.orderdetail.list.GoOrderDetailEpoxyController;

/**
 * Routes a view click to one controller relay chosen by action. Actions 0, 1 and 2 each pick their
 * own relay.
 */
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
                GoOrderDetailEpoxyController.relayClickEvent20(controller, view);
                break;

            case 1:
                GoOrderDetailEpoxyController.relayClickEvent7(controller, view);
                break;

            case 2:
                GoOrderDetailEpoxyController.relayClickEvent6(controller, view);
                break;

            // Every other action value, negatives included, goes to relayClickEvent3.
            default:
                GoOrderDetailEpoxyController.relayClickEvent3(controller, view);
        }
    }
}
