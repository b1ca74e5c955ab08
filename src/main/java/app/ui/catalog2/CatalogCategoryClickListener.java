package app.ui.catalog2;

import kotlin.Pair;
import android.view.View;

import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.CatalogEpoxyController;

/**
 * Routes a click on a catalog category to the controller. Kind 0 (show all) and any other kind
 * (promotion header) both send the clicked category as EVENT_CATEGORY_CLICKED.
 */
public final class CatalogCategoryClickListener implements View.OnClickListener {

    public final int kind;
    public final CatalogEpoxyController controller;
    public final SimpleCategory category;

    public CatalogCategoryClickListener(CatalogEpoxyController controller, SimpleCategory category, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                controller.eventRelay.accept(new Pair<>(CatalogEpoxyController.EVENT_CATEGORY_CLICKED,
                        category));
                return;
            default:
                controller.eventRelay.accept(new Pair<>(CatalogEpoxyController.EVENT_CATEGORY_CLICKED,
                        category));

        }
    }
}
