/*
 * Publishes the clicked main category with code 1001 on the grid controller's event relay.
 */
package shop.catalog;

import android.view.View;

import kotlin.Pair;

import ru.ralvodex.friendsclub.domain.entities.catalog.categories.main.MainCategory;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.category.grid.CategoryGridEpoxyController;

public final class CategoryGridClickListener implements View.OnClickListener {
  public final int action;
  public final CategoryGridEpoxyController controller;
  public final MainCategory category;

  public CategoryGridClickListener(CategoryGridEpoxyController controller, MainCategory category, int action) {
    this.action = action;
    this.controller = controller;
    this.category = category;
  }

  @Override
  public final void onClick(View view) {
    // Both branches send the same pair, so every action value, including 0, yields code 1001 with
    // the category given at construction.
    switch (action) {

      case 0: {
        this.controller.eventRelay.accept(new Pair<>(1001, this.category));
        break;
      }

      default: {
        this.controller.eventRelay.accept(new Pair<>(1001, this.category));
      }
    }
  }
}
