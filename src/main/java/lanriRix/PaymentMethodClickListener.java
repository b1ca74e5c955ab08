/*
 * Routes a click on a payment method row to the epoxy controller's companion helpers, passing the
 * controller, the row's payment method and the clicked view. The selector decides whether the
 * click selects the method or removes it.
 */
package lanriRix;

import android.view.View;

import com.selsalix.ui_scan_and_go.step_two.models.PaymentMethodUi;
import com.selsalix.ui_scan_and_go.step_two.payment_methods.PaymentMethodsEpoxyController;

public final class PaymentMethodClickListener implements View.OnClickListener {
    public PaymentMethodClickListener(PaymentMethodsEpoxyController controller, PaymentMethodUi paymentMethod, int selector) {
        this.selector = selector;
        this.controller = controller;
        this.paymentMethod = paymentMethod;
    }

    @Override
    public final void onClick(View p) {
        // Selector 0 calls onItemSelected, and any other value calls onItemRemoved.
        switch (selector) {
            case 0:
                PaymentMethodsEpoxyController.Companion.onItemSelected(controller, paymentMethod, p);
                return;
            default:
                PaymentMethodsEpoxyController.Companion.onItemRemoved(controller, paymentMethod, p);
                return;
        }
    }

    public final int selector;
    public final PaymentMethodsEpoxyController controller;
    public final PaymentMethodUi paymentMethod;
}
