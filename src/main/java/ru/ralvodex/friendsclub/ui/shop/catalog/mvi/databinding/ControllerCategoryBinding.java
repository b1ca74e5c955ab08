/*
 * Binds the views of the controller_category layout to typed fields through bind alone, with no
 * inflate helper, so the layout is inflated elsewhere and its root passed in. The binding is built
 * only if all four required children are found under that root.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorModernView;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.CatalogToolbar;

/**
 * View binding for controller_category.xml: the LinearLayout root and the views its callers read.
 */
public final class ControllerCategoryBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * categoryGrid and categoryList have the same type under distinct ids, so if the layout swapped
   * the two ids, nothing here would fail and the two lists would simply trade places.
   */
  public final EpoxyRecyclerView categoryGrid;

  public final EpoxyRecyclerView categoryList;

  public final ErrorModernView errorView;

  public final CatalogToolbar toolbar;

  public ControllerCategoryBinding(LinearLayout rootView, EpoxyRecyclerView categoryGrid,
      EpoxyRecyclerView categoryList, ErrorModernView errorView, CatalogToolbar toolbar) {
    this.rootView = rootView;
    this.categoryGrid = categoryGrid;
    this.categoryList = categoryList;
    this.errorView = errorView;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerCategoryBinding bind(View rootView) {
    int id;
    // Each null lookup breaks out at once and leaves id on the missing view, so the grid is
    // checked and reported before the list, the error view and the toolbar.
    missingId: {
      id = R.id.categoryGrid;
      EpoxyRecyclerView categoryGrid = ViewBindings.findChildViewById(rootView, id);
      if (categoryGrid == null) {
        break missingId;
      }

      id = R.id.categoryList;
      EpoxyRecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorModernView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CatalogToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ControllerCategoryBinding((LinearLayout) rootView, categoryGrid, categoryList,
          errorView, toolbar);
    }
    // Reached only by a break; the NullPointerException is unchecked, so the compiler does not
    // force callers of bind to catch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
