/*
 * A click listener that sends a Pair of an event code and the chosen PaymentMethodUi straight to
 * the order-detail controller's events relay. Variant 0 sends code 12, which ViewEventBinder type
 * 12 selects, and any other variant sends 11.
 */
package actionmapping;

import android.view.View;

import go.common.PaymentMethodUi;
import go.orderdetail.GoOrderDetailController;

import kotlin.Pair;

public final class OrderDetailPaymentClickListener implements View.OnClickListener {

    public final int variant;
    public final GoOrderDetailController controller;
    public final PaymentMethodUi ui;

    public OrderDetailPaymentClickListener(GoOrderDetailController controller, PaymentMethodUi ui, int variant) {
        this.variant = variant;
        this.controller = controller;
        this.ui = ui;
    }

    @Override
    public void onClick(View v) {
        switch (variant) {
            case 0:
                // The payment UI travels as the pair's second value, so subscribers get the
                // clicked method, not Unit.
                controller.events.accept(new Pair(12, ui));
                return;
            default:
                controller.events.accept(new Pair(11, ui));
                return;
        }
    }
}
