package app.ui.catalog;

import android.view.View;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.GoCatalogEpoxyController;

public final class CatalogClickListener implements View.OnClickListener {

    // Selects which controller action this listener triggers.
    public final int type;

    public final GoCatalogEpoxyController controller;

    public CatalogClickListener(GoCatalogEpoxyController controller, int type) {
        this.type = type;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 goes to onInfoClicked; every other value, including out-of-range ones, goes to
        // onCategoryButtonClicked.
        switch (this.type) {
            case 0:
                GoCatalogEpoxyController.onInfoClicked(this.controller, view);
                return;
            default:
                GoCatalogEpoxyController.onCategoryButtonClicked(this.controller, view);
                return;
        }
    }
}
