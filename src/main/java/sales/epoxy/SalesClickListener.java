package sales.epoxy;

import android.view.View;

import ru.ralvodex.friendsclub.ui.sale.mvi.list.list.SalesEpoxyController;

/**
 * Click handler whose kind picks the controller method: 0 for catalog, 1 for horizontal catalog.
 */
public final class SalesClickListener implements View.OnClickListener
{
    public final int kind;
    public final SalesEpoxyController controller;

    public SalesClickListener(SalesEpoxyController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(final View view) {
        // Any kind other than 0 or 1 goes to the category handler. The clicked view is passed on.
        switch (this.kind) {
            default: {
                SalesEpoxyController.handleCategoryClick(this.controller, view);
                break;
            }
            case 1: {
                SalesEpoxyController.handleCatalogHorizontalClick(this.controller, view);
                break;
            }
            case 0: {
                SalesEpoxyController.handleCatalogClick(this.controller, view);
                break;
            }
        }
    }
}
