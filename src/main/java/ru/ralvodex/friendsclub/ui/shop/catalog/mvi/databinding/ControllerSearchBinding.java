/*
 * Holds typed references to the views of the controller_search layout. There is no inflate method
 * here, so callers inflate the layout themselves and pass its root to bind. bind checks the five
 * required views in a fixed order, binds the included nothingFound layout and builds the instance.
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
 * View binding for controller_search.xml: the LinearLayout root and the views its callers read.
 */
public final class ControllerSearchBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods without a cast.
   */
  public final View empty;

  public final ErrorModernView errorView;

  public final LayoutNothingFoundBinding nothingFound;

  public final EpoxyRecyclerView recyclerView;

  public final CatalogToolbar toolbar;

  public ControllerSearchBinding(LinearLayout rootView, View empty, ErrorModernView errorView,
      LayoutNothingFoundBinding nothingFound, EpoxyRecyclerView recyclerView,
      CatalogToolbar toolbar) {
    this.rootView = rootView;
    this.empty = empty;
    this.errorView = errorView;
    this.nothingFound = nothingFound;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerSearchBinding bind(View rootView) {
    // Holds the id of the view being looked up. After a break it is the first missing id in the
    // order empty, errorView, nothingFound, recyclerView, toolbar.
    int id;
    missingId: {
      id = R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorModernView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.nothingFound;
      View nothingFound = ViewBindings.findChildViewById(rootView, id);
      if (nothingFound == null) {
        break missingId;
      }
      // Failures inside the included layout surface from LayoutNothingFoundBinding.bind rather
      // than from the code after this block.
      LayoutNothingFoundBinding binding_nothingFound = LayoutNothingFoundBinding.bind(nothingFound);

      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CatalogToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ControllerSearchBinding((LinearLayout) rootView, empty, errorView,
          binding_nothingFound, recyclerView, toolbar);
    }
    // Only the first missing view is reported; views later in the order are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
