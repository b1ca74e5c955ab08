/*
 * Passes a click on a promotion-list entry to PromotionsEpoxyController, together with the
 * SimpleCategory captured at construction. Kind tells a header click from an entry click.
 */
package app.promotion;

import android.view.View;

import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.PromotionsEpoxyController;

public final class PromotionClickListener implements View.OnClickListener {
    public final PromotionsEpoxyController promotionsEpoxyController;
    public final int kind;
    public final SimpleCategory category;

    public PromotionClickListener(PromotionsEpoxyController controller, SimpleCategory category, int kind) {
        this.kind = kind;
        promotionsEpoxyController = controller;
        this.category = category;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 0 counts as a header click; every other value is handled as a category click
        // on the same category.
        switch (kind) {
            case 0:
                promotionsEpoxyController.onCategoryHeaderClicked(category);
                return;
            default:
                promotionsEpoxyController.onCategoryClicked(category);
        }
    }
}
