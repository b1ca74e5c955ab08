/*
 * Calls one of two optional no-argument listeners on the purchase amount controller when a view is
 * clicked. Variant 0 calls the button listener and any other value calls the change-month
 * listener.
 */
package app.wallet.purchase;

import android.view.View;

import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.PurchaseAmountProgressEpoxyController;

public final class PurchaseAmountClickListener implements View.OnClickListener {
    // Selects which of the merged click callbacks runs.
    public final int variant;
    public final PurchaseAmountProgressEpoxyController controller;

    public PurchaseAmountClickListener(PurchaseAmountProgressEpoxyController controller, int variant) {
        this.variant = variant;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0:
                // The getter runs twice, so the listener is fetched again for the call. A null
                // listener makes the click do nothing.
                if (controller.getOnButtonListener() != null) controller.getOnButtonListener().invoke();
                return;
            default:
                if (controller.getOnChangeMonthListener() != null) controller.getOnChangeMonthListener().invoke();
                return;
        }
    }
}
