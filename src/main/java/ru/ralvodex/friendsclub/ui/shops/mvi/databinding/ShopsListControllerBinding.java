/*
 * Gives typed access to the shops list screen: a LinearLayout root holding an ErrorView, an Epoxy
 * recycler list, a progress bar and a swipe-to-refresh layout. bind takes an already inflated root
 * and finds the four children in order. It builds the binding only if all exist; the first missing
 * one is reported by resource name in a NullPointerException.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorView;

/**
 * View binding for shops_list_controller.xml: the LinearLayout root and the views its callers read.
 */
public final class ShopsListControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ErrorView errorView;

  public final EpoxyRecyclerView recyclerView;

  public final ProgressBar shopsListControllerProgressBar;

  public final SwipeRefreshLayout swipeLayout;

  public ShopsListControllerBinding(LinearLayout rootView, ErrorView errorView,
      EpoxyRecyclerView recyclerView, ProgressBar shopsListControllerProgressBar,
      SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
    this.shopsListControllerProgressBar = shopsListControllerProgressBar;
    this.swipeLayout = swipeLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ShopsListControllerBinding bind(View rootView) {
    // Records the id being searched, so after a break it holds the missing one.
    int id;
    missingId: {
      id = R.id.errorView;
      // errorView is checked first, so when several children are absent the message names
      // errorView whenever it is one of them.
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shopsListControllerProgressBar;
      ProgressBar shopsListControllerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (shopsListControllerProgressBar == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a LinearLayout throws ClassCastException instead of
      // the missing-view error.
      return new ShopsListControllerBinding((LinearLayout) rootView, errorView, recyclerView,
          shopsListControllerProgressBar, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
