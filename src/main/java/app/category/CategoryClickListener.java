/*
 * Routes a click on a category-list item back to its CategoryListEpoxyController, along with the
 * MainCategory the listener was built with. One class serves two kinds of item, and kind, set at
 * construction, chooses between them.
 */
package app.category;

import android.view.View;

import ru.ralvodex.friendsclub.domain.entities.catalog.categories.main.MainCategory;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.category.vertical.CategoryListEpoxyController;

public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryListEpoxyController controller;
    public final int kind;
    public final MainCategory category;

    public CategoryClickListener(CategoryListEpoxyController controller, MainCategory category, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.category = category;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 0 goes to the promo handler; every other value, including negatives, falls to
        // the category handler.
        switch (kind) {
            case 0:
                CategoryListEpoxyController.onPromoClicked(controller, category, view);
                return;
            default:
                CategoryListEpoxyController.onCategoryClicked(controller, category, view);
        }
    }
}
