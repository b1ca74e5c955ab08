/*
 * Routes a payment method row click to one of two controller callbacks, selection or removal, and
 * passes along the method the listener was built with.
 */
package dialogs;

import android.view.View;

import go.common.PaymentMethodUi;

import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.dialog.PaymentMethodsEpoxyController;

// The constructor's argument order selects which handler gets the click.
public final class PaymentMethodClickListener implements View.OnClickListener {
    public final int id;
    public final PaymentMethodsEpoxyController controller;
    public final PaymentMethodUi method;

    /**
     * With the method first, this builds a selection listener, id 0.
     */
    public PaymentMethodClickListener(PaymentMethodUi method, PaymentMethodsEpoxyController controller) {
        this.id = 0;
        this.method = method;
        this.controller = controller;
    }

    /**
     * With the controller first, this builds a removal listener, id 1.
     */
    public PaymentMethodClickListener(PaymentMethodsEpoxyController controller, PaymentMethodUi method) {
        this.id = 1;
        this.controller = controller;
        this.method = method;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                // Selection is skipped while the method is loading or while no callback is set.
                // The callback is read at click time, so one assigned after construction is still
                // used.
                if (!this.method.isLoading() && this.controller.onPositionSelected != null) this.controller.onPositionSelected.invoke(this.method);
                return;
            default:
                // Removal ignores the loading flag.
                if (this.controller.onPositionRemoved != null) this.controller.onPositionRemoved.invoke(this.method);
                return;
        }
    }
}
