/*
 * Inflates or binds the product list layout and holds its LinearLayout root, error page, Epoxy
 * list, toolbar, sort-and-filter bar and a nested binding for the nothing-found block. Both
 * inflate overloads end in bind, which looks up each child by id in a fixed order and stops at the
 * first one absent. It then throws with that view's resource name, so a layout that drops or
 * renames an id fails at bind time rather than later in the UI.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorPageView;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.CatalogToolbar;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.SortAndFilterBar;

/**
 * View binding for go_controller_product_list.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class GoControllerProductListBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ErrorPageView error;

  public final EpoxyRecyclerView list;

  public final LayoutNothingFoundBinding nothingFound;

  public final SortAndFilterBar sortAndFilterBar;

  public final CatalogToolbar toolbar;

  public GoControllerProductListBinding(LinearLayout rootView, ErrorPageView error,
      EpoxyRecyclerView list, LayoutNothingFoundBinding nothingFound,
      SortAndFilterBar sortAndFilterBar, CatalogToolbar toolbar) {
    this.rootView = rootView;
    this.error = error;
    this.list = list;
    this.nothingFound = nothingFound;
    this.sortAndFilterBar = sortAndFilterBar;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the root gets no parent layout params and is left detached.
   */
  public static GoControllerProductListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GoControllerProductListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attach false so its layout params shape the root, and attaching is
    // done by hand just below.
    View root = inflater.inflate(R.layout.go_controller_product_list, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static GoControllerProductListBinding bind(View rootView) {
    // Holds the id of the view being looked up, so after a break it names the first one that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block; only a full pass reaches the return
    // inside it.
    missingId: {
      id = R.id.error;
      ErrorPageView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.list;
      EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.nothingFound;
      View nothingFound = ViewBindings.findChildViewById(rootView, id);
      if (nothingFound == null) {
        break missingId;
      }
      // The included nothing-found view is handed to its own binding, which resolves that block's
      // children.
      LayoutNothingFoundBinding binding_nothingFound = LayoutNothingFoundBinding.bind(nothingFound);

      id = R.id.sortAndFilterBar;
      SortAndFilterBar sortAndFilterBar = ViewBindings.findChildViewById(rootView, id);
      if (sortAndFilterBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CatalogToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new GoControllerProductListBinding((LinearLayout) rootView, error, list,
          binding_nothingFound, sortAndFilterBar, toolbar);
    }
    // Example: if no child has id list, id still holds R.id.list, and the message ends with that
    // id's full resource name in Android's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
