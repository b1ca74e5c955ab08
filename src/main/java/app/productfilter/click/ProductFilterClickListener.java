/*
 * Routes a click on a product filter row back into the epoxy controller, passing the row's string
 * value and the clicked view. Variant 0 goes to the text dialog handler and every other value goes
 * to the filter option handler, so one class serves both kinds of row.
 */
package app.productfilter.click;

import android.view.View;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.list.controllers.ProductFilterEpoxyController;

public final class ProductFilterClickListener implements View.OnClickListener {
    // Selects which of the merged click callbacks runs.
    public final int variant;
    public final ProductFilterEpoxyController controller;
    public final String value;

    public ProductFilterClickListener(ProductFilterEpoxyController controller, String value, int variant) {
        this.variant = variant;
        this.controller = controller;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0:
                ProductFilterEpoxyController.onTextDialogFilterClick(controller, value, view);
                return;
            default:
                ProductFilterEpoxyController.onFilterOptionClick(controller, value, view);
                return;
        }
    }
}
